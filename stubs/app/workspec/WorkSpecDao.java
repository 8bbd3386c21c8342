// Stand-in for androidx.work.impl.model.WorkSpecDao_Impl (WorkManager is served only as an AAR): its
// database and the reset-scheduled-state statement.
package app.workspec;

import androidx.work.impl.WorkDatabase;

import app.push.coroutine.ConfigLoader;

public final class WorkSpecDao {
    public final WorkDatabase db;
    public final ConfigLoader statement;

    public WorkSpecDao(WorkDatabase db) {
        this.db = db;
        this.statement = new ConfigLoader(db);
    }
}
