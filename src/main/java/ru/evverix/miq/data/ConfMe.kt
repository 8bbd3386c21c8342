package ru.evverix.miq.data

import kotlinx.serialization.Serializable

/** Own state in the conference. */
@Serializable
data class ConfMe(
    val role: String = "member",   // host | cohost | member
    val state: String = "invited",
    val hostMuted: Boolean = false,
    val hostCamOff: Boolean = false,
)
