// Stand-in for androidx.work.impl.WorkContinuationImpl (WorkManager is served only as an AAR): the ids
// of its work, the continuations it follows, and whether it was enqueued.
package androidx.work.impl;

import java.util.HashSet;
import java.util.List;

public final class WorkContinuationImpl {
    private final WorkManagerImpl workManagerImpl;
    private final List ids;
    private final List<WorkContinuationImpl> parents;
    private boolean enqueued;

    public WorkContinuationImpl(WorkManagerImpl workManagerImpl, List ids, List<WorkContinuationImpl> parents) {
        this.workManagerImpl = workManagerImpl;
        this.ids = ids;
        this.parents = parents;
    }

    public WorkManagerImpl getWorkManagerImpl() {
        return workManagerImpl;
    }

    public List getIds() {
        return ids;
    }

    public List<WorkContinuationImpl> getParents() {
        return parents;
    }

    public boolean isEnqueued() {
        return enqueued;
    }

    public void markEnqueued() {
        enqueued = true;
    }

    /* The ids of the work of every continuation this one follows. */
    public static HashSet prerequisitesFor(WorkContinuationImpl continuation) {
        HashSet prerequisites = new HashSet();
        if (continuation.parents != null) {
            for (WorkContinuationImpl parent : continuation.parents) {
                prerequisites.addAll(parent.ids);
            }
        }
        return prerequisites;
    }
}
