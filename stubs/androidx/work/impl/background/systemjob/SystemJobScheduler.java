// Stand-in for androidx.work.impl.background.systemjob.SystemJobScheduler's static helpers (WorkManager
// is served only as an AAR): hands on to the system JobScheduler.
package androidx.work.impl.background.systemjob;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class SystemJobScheduler {
    private SystemJobScheduler() {
    }

    /* The scheduler's pending jobs, or null when it cannot list them. */
    public static ArrayList getPendingJobs(Context context, JobScheduler jobScheduler) {
        try {
            List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
            return jobs == null ? null : new ArrayList<>(jobs);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void cancelJobById(JobScheduler jobScheduler, int id) {
        try {
            jobScheduler.cancel(id);
        } catch (Throwable ignored) {
        }
    }
}
