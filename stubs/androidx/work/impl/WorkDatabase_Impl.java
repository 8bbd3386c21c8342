// Stand-in for androidx.work.impl.WorkDatabase_Impl (WorkManager is served only as an AAR): the
// stand-in database with its invalidation tracker.
package androidx.work.impl;

import androidx.room.InvalidationTracker;

public class WorkDatabase_Impl extends WorkDatabase {
    private final InvalidationTracker invalidationTracker = new InvalidationTracker();

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }
}
