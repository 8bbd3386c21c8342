package ru.evverix.miq.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// Conference signaling message; `payload` is kept as raw JSON.
@Serializable
data class ConfSignal(val id: Long, val from: String, val kind: String, val payload: JsonElement)
