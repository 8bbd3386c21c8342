// Stand-in for the RuStore push SDK's client connection coroutine (AAR only): asks the RuStore app for
// the project's push token (kind 1) or deletes it (kind 0), and settles the completer with the result.
package client

import app.push.subscription.SubscriptionCompleter
import kotlinx.coroutines.CoroutineScope
import sdk.PushSdk
import kotlin.coroutines.Continuation

class ConnectionTask(
    private val completer: SubscriptionCompleter,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val projectId = checkNotNull(PushSdk.projectId) { "RuStore push SDK is not initialized" }
            if (kind == 1) {
                completer.complete(RuStoreApp.getToken(projectId))
            } else {
                RuStoreApp.deleteToken(projectId)
                completer.complete(Unit)
            }
        } catch (e: Exception) {
            completer.fail(e)
        }
    }
}
