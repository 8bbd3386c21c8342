// Stand-in for androidx.work.impl.WorkDatabase (WorkManager is served only as an AAR): runInTransaction
// runs a body as one transaction; the transaction calls and the work spec dao serve WorkManager's own
// enqueue and reschedule code.
package androidx.work.impl;

public class WorkDatabase {
    /* The stand-in's work specs: id to schedule_requested_at (-1 until scheduling is requested). */
    public final java.util.Map<String, Long> scheduleRequestedAt = new java.util.LinkedHashMap<>();
    private final java.util.concurrent.locks.ReentrantLock transactionLock = new java.util.concurrent.locks.ReentrantLock();
    private androidx.work.impl.model.WorkSpecDao_Impl workSpecDao;

    public void beginTransaction() {
        transactionLock.lock();
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
        transactionLock.unlock();
    }

    public void assertNotSuspendingTransaction() {
    }

    public synchronized androidx.work.impl.model.WorkSpecDao_Impl workSpecDao() {
        if (workSpecDao == null) {
            workSpecDao = new androidx.work.impl.model.WorkSpecDao_Impl(this);
        }
        return workSpecDao;
    }

    public void runInTransaction(Runnable body) {
        synchronized (this) {
            body.run();
        }
    }
}
