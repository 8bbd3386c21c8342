/*
 * Registers one provider's push token under the owner's sync mutex, only when the account, session
 * version and current token still match the captured ones, and then records the state as ready or
 * failed.
 */
package app.push

import kotlinx.coroutines.sync.withLock

class ProductContentSync(
    private val owner: PushManager,
    private val accountId: String,
    private val generation: Long,
    private val provider: String,
    private val token: String,
    private val oldToken: String?
) {
    suspend operator fun invoke() {
        owner.syncMutex.withLock {
            with(owner.repo) {
                if (userId != accountId || sessionStore.version != generation ||
                    owner.getToken(provider) != token
                ) {
                    return@withLock
                }
                runCatching {
                    val accessToken = requestExecutor.getAccessToken().also {
                        // Re-checked after the suspending fetch; a mismatch throws, so the state
                        // is recorded as failed.
                        check(userId == accountId && sessionStore.version == generation)
                    }
                    // Unregister errors are swallowed so that registration still goes ahead.
                    oldToken?.let { runCatching { unregisterDevice(provider, it, accessToken) } }
                    registerDevice(provider, token, accessToken)
                }.also {
                    owner.updateState(provider, generation, token, if (it.isSuccess) "ready" else "failed")
                }
            }
        }
    }
}
