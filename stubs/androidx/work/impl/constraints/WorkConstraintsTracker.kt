// Stand-in for androidx.work.impl.constraints.WorkConstraintsTracker (WorkManager is served only as an
// AAR): the constraint states of a work spec.
package androidx.work.impl.constraints

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.Flow

interface WorkConstraintsTracker {
    fun track(spec: WorkSpec?): Flow<Any>
}
