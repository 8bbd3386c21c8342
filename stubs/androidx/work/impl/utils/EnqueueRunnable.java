// Stand-in for androidx.work.impl.utils.EnqueueRunnable (WorkManager is served only as an AAR):
// processContinuation gives each id of the continuation, and of each parent not yet enqueued, a spec
// on the stand-in database, not yet scheduled (-1), and marks them enqueued; true when any work needs
// scheduling.
package androidx.work.impl.utils;

import androidx.work.impl.WorkContinuationImpl;

public final class EnqueueRunnable {
    private EnqueueRunnable() {
    }

    public static boolean processContinuation(WorkContinuationImpl continuation) {
        boolean needsScheduling = false;
        if (continuation.getParents() != null) {
            for (WorkContinuationImpl parent : continuation.getParents()) {
                if (!parent.isEnqueued()) {
                    needsScheduling |= processContinuation(parent);
                }
            }
        }
        for (Object id : continuation.getIds()) {
            continuation.getWorkManagerImpl().getWorkDatabase().scheduleRequestedAt.put(String.valueOf(id), -1L);
        }
        continuation.markEnqueued();
        return needsScheduling || !continuation.getIds().isEmpty();
    }
}
