// Stand-in for androidx.work's JobScheduler lookup for API 31+ (WorkManager is served only as an AAR):
// hands on to the system JobScheduler.
package app.jobs;

import android.app.job.JobScheduler;
import android.content.Context;

public final class Api31Helper {
    private Api31Helper() {
    }

    public static JobScheduler getJobScheduler(Context context) {
        return context.getSystemService(JobScheduler.class);
    }
}
