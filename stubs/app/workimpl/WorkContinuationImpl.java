// Stand-in for androidx.work.impl.WorkContinuationImpl (WorkManager is served only as an AAR): the ids
// of its work, the continuations it follows, and whether it was enqueued.
package app.workimpl;

import java.util.HashSet;
import java.util.List;

public final class WorkContinuationImpl {
    public final WorkManagerImpl workManager;
    public final List ids;
    public final List<WorkContinuationImpl> parents;
    public boolean enqueued;

    public WorkContinuationImpl(WorkManagerImpl workManager, List ids, List<WorkContinuationImpl> parents) {
        this.workManager = workManager;
        this.ids = ids;
        this.parents = parents;
    }

    /* The ids of the work of every continuation this one follows. */
    public static HashSet computeAllPrerequisites(WorkContinuationImpl continuation) {
        HashSet prerequisites = new HashSet();
        if (continuation.parents != null) {
            for (WorkContinuationImpl parent : continuation.parents) {
                prerequisites.addAll(parent.ids);
            }
        }
        return prerequisites;
    }
}
