// Stand-in for the RuStore push SDK's sync coroutine body (AAR only): runs the controller's sync with
// its timeout.
package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SyncTask(
    private val controller: SyncController,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SyncController.syncWithTimeout(controller)
    }
}
