// Stand-in for androidx.work.impl.constraints.OnConstraintsStateChangedListener (WorkManager is served
// only as an AAR).
package androidx.work.impl.constraints

import androidx.work.impl.model.WorkSpec

interface OnConstraintsStateChangedListener {
    fun onConstraintsStateChanged(workSpec: WorkSpec?, state: Any)
}
