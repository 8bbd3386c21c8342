// Stand-in for androidx.work.WorkerParameters (WorkManager is served only as an AAR): what the
// stand-in WorkManager hands a worker it creates.
package androidx.work;

public final class WorkerParameters {
    public final int runAttemptCount;
    public final Data inputData;

    public WorkerParameters(int runAttemptCount) {
        this(runAttemptCount, Data.EMPTY);
    }

    public WorkerParameters(int runAttemptCount, Data inputData) {
        this.runAttemptCount = runAttemptCount;
        this.inputData = inputData;
    }
}
