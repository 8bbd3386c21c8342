// Stand-in for androidx.work.impl.utils.CancelWorkRunnable (WorkManager is served only as an AAR):
// kind 0 cancels the unique work of the given name.
package androidx.work.impl.utils;

import androidx.work.WorkManager;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

public final class CancelWorkRunnable implements Runnable {
    public final WorkDatabase workDatabase;
    public final String name;
    public final WorkManagerImpl workManagerImpl;
    public final int kind;

    public CancelWorkRunnable(WorkDatabase workDatabase, String name, WorkManagerImpl workManagerImpl, int kind) {
        this.workDatabase = workDatabase;
        this.name = name;
        this.workManagerImpl = workManagerImpl;
        this.kind = kind;
    }

    @Override
    public void run() {
        WorkManager.getInstance(workManagerImpl.getApplicationContext()).cancelUniqueWork(name);
    }
}
