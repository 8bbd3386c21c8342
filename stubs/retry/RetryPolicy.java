// Stand-in for the RuStore push SDK's retry policy (AAR only): how long a sync may take.
package retry;

public final class RetryPolicy {
    public final long timeoutMillis;

    public RetryPolicy(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
