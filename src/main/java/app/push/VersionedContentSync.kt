package app.push

import kotlinx.coroutines.sync.withLock

@Suppress("LongParameterList")
class VersionedContentSync(
    private val owner: PushManager,
    private val accountStamp: Long,
    private val token: String,
    private val packageName: String
) {
    suspend operator fun invoke() {
        owner.syncMutex.withLock {
            // Failures are swallowed and no state is recorded.
            runCatching {
                with(owner.repo) {
                    if (sessionStore.version == accountStamp && userId != null) {
                        val accessToken = requestExecutor.getAccessToken()
                        // The stamp is re-checked after the suspending token fetch, so the device
                        // is not unregistered for an account that has since changed.
                        if (sessionStore.version == accountStamp) {
                            unregisterDevice(token, packageName, accessToken)
                        }
                    }
                }
            }
        }
    }
}
