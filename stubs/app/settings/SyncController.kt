// Stand-in for the RuStore push SDK's settings sync controller (AAR only): runs the sync action with
// its config, bounded by the retry policy's timeout.
package app.settings

import config.SyncConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import retry.RetryPolicy

class SyncController(
    @JvmField val scope: CoroutineScope,
    private val config: SyncConfig,
    private val policy: RetryPolicy,
    private val action: suspend (SyncConfig) -> Unit,
) {
    suspend fun sync() = action(config)

    companion object {
        @JvmStatic
        suspend fun syncWithTimeout(controller: SyncController) =
            withTimeout(controller.policy.timeoutMillis) { controller.sync() }
    }
}
