package app.push

import kotlinx.coroutines.sync.withLock

@Suppress("LongParameterList")
class VersionedContentSync(
    private val owner: PushManager,
    private val generation: Long,
    private val provider: String,
    private val oldToken: String
) {
    suspend operator fun invoke() {
        owner.syncMutex.withLock {
            // Failures are swallowed and no state is recorded.
            runCatching {
                with(owner.repo) {
                    if (sessionStore.version == generation && userId != null) {
                        val accessToken = requestExecutor.getAccessToken()
                        // The generation is re-checked after the suspending token fetch, so the device
                        // is not unregistered for an account that has since changed.
                        if (sessionStore.version == generation) {
                            unregisterDevice(provider, oldToken, accessToken)
                        }
                    }
                }
            }
        }
    }
}
