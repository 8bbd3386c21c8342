package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Own state in the conference. */
@Serializable
data class ConfMe(
    val role: String = "member",   // host | cohost | member
    val state: String = "invited",
    @SerialName("host_muted")
    val hostMuted: Boolean = false,
    @SerialName("host_cam_off")
    val hostCamOff: Boolean = false,
)
