package ru.evverix.miq.data

import kotlinx.serialization.Serializable

/**
 * expiring() reads only expiresAt, in epoch seconds; when it is null, it always returns true.
 */
@Serializable
data class Session(
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: Long? = null,
    val expiresIn: Long? = null,
    val user: SessionUser,
) {
    /** Expired (or about to, within 2 min) → needs refresh. */
    fun expiring(now: Long = System.currentTimeMillis() / 1000): Boolean =
        (expiresAt ?: 0L) - 120 <= now
}
