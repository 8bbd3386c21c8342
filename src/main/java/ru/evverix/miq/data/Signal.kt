/*
 * Serializable signal pairing a numeric id and kind string with an untyped JSON payload.
 */
package ru.evverix.miq.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Signal(val id: Long, val kind: String, val payload: JsonElement)
