// Stand-in for androidx.work.impl.utils.EnqueueUtilsKt (WorkManager is served only as an AAR):
// checkContentUriTriggerWorkerLimits has no content URI triggers to count here.
package androidx.work.impl.utils;

import androidx.work.Configuration;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;

public final class EnqueueUtilsKt {
    private EnqueueUtilsKt() {
    }

    public static void checkContentUriTriggerWorkerLimits(WorkDatabase workDatabase, Configuration configuration,
            WorkContinuationImpl continuation) {
    }
}
