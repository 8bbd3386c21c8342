/*
 * Serializable entry holding server URLs; username and credential decode as null when omitted.
 */
package ru.evverix.miq.data

import kotlinx.serialization.Serializable

@Serializable
data class IceServer(val urls: List<String>, val username: String? = null, val credential: String? = null)
