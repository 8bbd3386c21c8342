// Stand-in for androidx.work.impl.WorkManagerImpl (WorkManager is served only as an AAR): the parts
// that enqueueing and rescheduling read.
package app.workimpl;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import app.workconfig.TaskExecutor;

import java.util.List;

public final class WorkManagerImpl {
    public final Context context;
    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;
    public final List schedulers;

    public WorkManagerImpl(Context context, WorkDatabase workDatabase, TaskExecutor taskExecutor, List schedulers) {
        this.context = context;
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
        this.schedulers = schedulers;
    }
}
