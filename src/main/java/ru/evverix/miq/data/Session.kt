/*
 * Serializable session with snake_case JSON keys; expiring() checks expiresAt in epoch seconds and
 * ignores expiresIn.
 */
package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null expiresAt counts as 0, so it always reads as expiring; with expiresAt 1000, expiring() is
 * true from now 880 onward.
 */
@Serializable
data class Session(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String,
    @SerialName("expires_at")
    val expiresAt: Long? = null,
    @SerialName("expires_in")
    val expiresIn: Long? = null,
    val user: SessionUser,
) {
    /** Expired (or about to, within 2 min) → needs refresh. */
    fun expiring(now: Long = System.currentTimeMillis() / 1000): Boolean =
        (expiresAt ?: 0L) - 120 <= now
}
