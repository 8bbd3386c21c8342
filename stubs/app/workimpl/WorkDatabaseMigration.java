// Stand-in for androidx.work.impl.Schedulers.schedule (WorkManager is served only as an AAR): marks the
// specs that wait for scheduling as requested now. The stand-in WorkManager runs work as it is
// enqueued, so nothing is handed to the schedulers.
package app.workimpl;

import androidx.work.impl.WorkDatabase;

import app.workconfig.TaskExecutor;

import java.util.List;
import java.util.Map;

public final class WorkDatabaseMigration {
    private WorkDatabaseMigration() {
    }

    public static void schedule(TaskExecutor taskExecutor, WorkDatabase workDatabase, List schedulers) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Long> spec : workDatabase.scheduleRequestedAt.entrySet()) {
            if (spec.getValue() == -1L) {
                spec.setValue(now);
            }
        }
    }
}
