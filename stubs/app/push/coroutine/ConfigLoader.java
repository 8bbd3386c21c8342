// Stand-in for Room's SharedSQLiteStatement of WorkSpecDao.resetScheduledState (Room's runtime is served
// only as an AAR): the statement sets schedule_requested_at back to -1 on the stand-in database's specs.
package app.push.coroutine;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.WorkDatabase;

import java.util.Map;

public final class ConfigLoader {
    private final WorkDatabase db;

    public ConfigLoader(WorkDatabase db) {
        this.db = db;
    }

    public SupportSQLiteStatement acquire() {
        return () -> {
            int updated = 0;
            for (Map.Entry<String, Long> spec : db.scheduleRequestedAt.entrySet()) {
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
