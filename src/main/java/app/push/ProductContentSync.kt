package app.push

import kotlinx.coroutines.sync.withLock

class ProductContentSync(
    private val owner: PushManager,
    private val productId: String,
    private val accountStamp: Long,
    private val packageName: String,
    private val token: String,
    private val remember: String?
) {
    suspend operator fun invoke() {
        owner.syncMutex.withLock {
            with(owner.repo) {
                // Skips the sync if the user, account or token no longer matches the values this
                // sync was created with.
                if (userId != productId || sessionStore.version != accountStamp ||
                    owner.getToken(packageName) != token
                ) {
                    return@withLock
                }
                runCatching {
                    val accessToken = requestExecutor.getAccessToken().also {
                        // A failed check throws inside runCatching, so the state becomes "failed".
                        check(userId == productId && sessionStore.version == accountStamp)
                    }
                    // A failure to unregister the previous token is ignored and registration still
                    // proceeds.
                    remember?.let { runCatching { unregisterDevice(packageName, it, accessToken) } }
                    registerDevice(packageName, token, accessToken)
                }.also {
                    owner.updateState(packageName, accountStamp, token, if (it.isSuccess) "ready" else "failed")
                }
            }
        }
    }
}
