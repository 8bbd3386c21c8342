// Stand-in for androidx.work.impl.Schedulers.schedule (WorkManager is served only as an AAR): the
// stand-in WorkManager schedules work as it is enqueued, so nothing is left to hand to a scheduler.
package workimpl;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

public final class WorkDatabaseMigration {
    private WorkDatabaseMigration() {
    }

    public static void migrate(Context context, WorkDatabase workDatabase, Object configuration) {
    }
}
