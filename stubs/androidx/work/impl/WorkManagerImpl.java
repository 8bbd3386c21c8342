// Stand-in for androidx.work.impl.WorkManagerImpl (WorkManager is served only as an AAR): the parts
// that enqueueing, rescheduling and cancelling read; enqueueUniqueWork hands on to the stand-in
// WorkManager.
package androidx.work.impl;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.Collections;
import java.util.List;

public final class WorkManagerImpl {
    private final Context context;
    private final WorkDatabase workDatabase;
    private final Configuration configuration;
    private final List schedulers;

    public WorkManagerImpl(Context context) {
        this(context, new WorkDatabase(), null, Collections.emptyList());
    }

    public WorkManagerImpl(Context context, WorkDatabase workDatabase, Configuration configuration, List schedulers) {
        this.context = context;
        this.workDatabase = workDatabase;
        this.configuration = configuration;
        this.schedulers = schedulers;
    }

    public Context getApplicationContext() {
        return context;
    }

    public WorkDatabase getWorkDatabase() {
        return workDatabase;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public List getSchedulers() {
        return schedulers;
    }

    public void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy, OneTimeWorkRequest work) {
        WorkManager.getInstance(context).enqueueUniqueWork(uniqueWorkName, existingWorkPolicy, work);
    }

    public void cancelUniqueWork(String uniqueWorkName) {
        // Cancelling runs at once on the caller's thread and returns nothing; WorkManager runs it
        // on its task executor and returns an Operation.
        workDatabase.runInTransaction(new CancelWorkRunnable(workDatabase, uniqueWorkName, this, 0));
        Schedulers.schedule(configuration, workDatabase, schedulers);
    }
}
