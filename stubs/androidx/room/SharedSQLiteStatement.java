// Stand-in for androidx.room.SharedSQLiteStatement (Room's runtime is served only as an AAR), as the
// statement of WorkSpecDao_Impl.resetScheduledState: it sets schedule_requested_at back to -1 on the
// stand-in work database's specs.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase;

import java.util.Map;

public final class SharedSQLiteStatement {
    private final WorkDatabase database;

    public SharedSQLiteStatement(WorkDatabase database) {
        this.database = database;
    }

    public SupportSQLiteStatement acquire() {
        return () -> {
            int updated = 0;
            for (Map.Entry<String, Long> spec : database.scheduleRequestedAt.entrySet()) {
                if (spec.getValue() != -1L) {
                    spec.setValue(-1L);
                    updated++;
                }
            }
            return updated;
        };
    }

    public void release(SupportSQLiteStatement statement) {
    }
}
