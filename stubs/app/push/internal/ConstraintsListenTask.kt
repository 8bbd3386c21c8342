// Stand-in for androidx.work's constraint listening coroutine (AAR only): tells the listener each
// constraint state of the work spec.
package app.push.internal

import config.ConnectionDetails
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ConstraintsListenTask(
    private val source: ConstraintsSource,
    private val details: ConnectionDetails?,
    private val listener: ConstraintsListener,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.track(details).collect { listener.onConstraintsStateChanged(details, it) }
    }
}
