// Stand-in for androidx.work.impl.utils.EnqueueRunnable (WorkManager is served only as an AAR): marks
// the continuation and its parents enqueued; true when any work needs scheduling.
package app.push.worker;

import app.workimpl.WorkContinuationImpl;

public final class EnqueueRunnable {
    public static final String TAG = "WM-EnqueueRunnable";

    private EnqueueRunnable() {
    }

    public static boolean enqueueWork(WorkContinuationImpl continuation) {
        boolean needsScheduling = false;
        if (continuation.parents != null) {
            for (WorkContinuationImpl parent : continuation.parents) {
                if (!parent.enqueued) {
                    needsScheduling |= enqueueWork(parent);
                }
            }
        }
        continuation.enqueued = true;
        return needsScheduling || !continuation.ids.isEmpty();
    }
}
