// Stand-in for androidx.work's constraint listening coroutine (AAR only): tells the listener each
// constraint state of the work spec.
package app.push.internal

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ConstraintsListenTask(
    private val tracker: WorkConstraintsTracker,
    private val spec: WorkSpec?,
    private val listener: OnConstraintsStateChangedListener,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.track(spec).collect { listener.onConstraintsStateChanged(spec, it) }
    }
}
