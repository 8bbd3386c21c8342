package app.settings;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import retry.RetryPolicy;

/**
 * Saved state of a suspended SyncController.syncWithTimeout call. The policy, controller and time
 * unit survive the suspension.
 */
public final class TimeoutContinuation extends ContinuationImpl {
    public RetryPolicy savedPolicy;
    public SyncController savedController;

    public final SyncController this$0;
    public Object result;
    public int resumeFlags;
    public TimeUnit timeUnit;

    public TimeoutContinuation(SyncController syncController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncController;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.resumeFlags |= Integer.MIN_VALUE;
        // syncWithTimeout is static, so the controller is passed explicitly along with this
        // continuation.
        return SyncController.syncWithTimeout(this.this$0, this);
    }
}
