// Stand-in for androidx.work.impl.utils.CancelWorkRunnable (WorkManager is served only as an AAR):
// kind 0 cancels the unique work of the given name.
package worktasks;

import androidx.work.WorkManager;
import androidx.work.impl.WorkDatabase;
import workimpl.WorkManagerState;

public final class State implements Runnable {
    public final WorkDatabase workDatabase;
    public final String name;
    public final WorkManagerState workManager;
    public final int kind;

    public State(WorkDatabase workDatabase, String name, WorkManagerState workManager, int kind) {
        this.workDatabase = workDatabase;
        this.name = name;
        this.workManager = workManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        WorkManager.getInstance(workManager.context).cancelUniqueWork(name);
    }
}
