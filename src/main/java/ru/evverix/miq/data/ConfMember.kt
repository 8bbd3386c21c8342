/*
 * Holds one participant's record as decoded by kotlinx.serialization; snake_case keys map to the
 * flag and time fields, and keys absent from the input fall back to the defaults shown.
 */
package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A live participant of the conference. */
@Serializable
data class ConfMember(
    val id: String,
    val name: String = "Участник",
    val handle: String? = null,
    val role: String = "member",     // host | cohost | member
    val state: String = "joined",
    val mic: Boolean = false,
    val cam: Boolean = false,
    val screen: Boolean = false,
    @SerialName("hand_at")
    val handAt: String? = null,
    @SerialName("host_muted")
    val hostMuted: Boolean = false,
    @SerialName("host_cam_off")
    val hostCamOff: Boolean = false,
    @SerialName("joined_at")
    val joinedAt: String? = null,
) {
    /**
     * True for both the host and cohost roles; any other role string, including member, gives
     * false.
     */
    val host get() = role == "host" || role == "cohost"
}
