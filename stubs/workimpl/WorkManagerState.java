// Stand-in for androidx.work.impl.WorkManagerImpl (WorkManager is served only as an AAR): its context,
// database and configuration; K, under its minified name, enqueues unique one-time work in place of
// any earlier work of that name.
package workimpl;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkDatabase;
import worktasks.State;

public final class WorkManagerState {
    public final Context context;
    public final WorkDatabase workDatabase = new WorkDatabase();
    public final Object configuration = null;

    public WorkManagerState(Context context) {
        this.context = context;
    }

    public void K(String uniqueWorkName, OneTimeWorkRequest request) {
        WorkManager.getInstance(context).enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, request);
    }

    public void cancelUniqueWork(String uniqueWorkName) {
        workDatabase.o(new State(workDatabase, uniqueWorkName, this, 0));
        WorkDatabaseMigration.migrate(context, workDatabase, configuration);
    }
}
