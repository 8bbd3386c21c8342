// Stand-in for androidx.work.impl.model.WorkSpecDao_Impl (WorkManager is served only as an AAR): its
// database and the reset-scheduled-state statement.
package androidx.work.impl.model;

import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.WorkDatabase;

public final class WorkSpecDao_Impl {
    public final WorkDatabase __db;
    public final SharedSQLiteStatement __preparedStmtOfResetScheduledState;

    public WorkSpecDao_Impl(WorkDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfResetScheduledState = new SharedSQLiteStatement(__db);
    }
}
