// Stand-in for androidx.work.impl.Schedulers (WorkManager is served only as an AAR): schedule marks
// the specs that wait for scheduling as requested now. The stand-in WorkManager runs work as it is
// enqueued, so nothing is handed to the schedulers.
package androidx.work.impl;

import androidx.work.Configuration;

import java.util.List;
import java.util.Map;

public final class Schedulers {
    private Schedulers() {
    }

    public static void schedule(Configuration configuration, WorkDatabase workDatabase, List schedulers) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Long> spec : workDatabase.scheduleRequestedAt.entrySet()) {
            if (spec.getValue() == -1L) {
                spec.setValue(now);
            }
        }
    }
}
