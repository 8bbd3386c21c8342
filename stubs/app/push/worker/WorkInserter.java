// Stand-in for WorkManager's insertion of a continuation's work specs (WorkManager is served only as
// an AAR): each id, and each id of a parent not yet enqueued, gets a spec on the stand-in database,
// not yet scheduled (-1).
package app.push.worker;

import androidx.work.impl.WorkDatabase;

import app.workconfig.TaskExecutor;
import app.workimpl.WorkContinuationImpl;

public final class WorkInserter {
    private WorkInserter() {
    }

    public static void insert(WorkDatabase workDatabase, TaskExecutor taskExecutor, WorkContinuationImpl continuation) {
        if (continuation.parents != null) {
            for (WorkContinuationImpl parent : continuation.parents) {
                if (!parent.enqueued) {
                    insert(workDatabase, taskExecutor, parent);
                }
            }
        }
        for (Object id : continuation.ids) {
            workDatabase.scheduleRequestedAt.put(String.valueOf(id), -1L);
        }
    }
}
