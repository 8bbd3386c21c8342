package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspended JobRunner.run call. savedJob and stateIndex survive the suspension.
 */
public final class JobRunContinuation extends ContinuationImpl {
    public Object savedJob;
    public final JobRunner this$0;
    public Object result;
    public int resumeFlags;
    public int stateIndex;

    public JobRunContinuation(JobRunner jobRunner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = jobRunner;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.resumeFlags |= Integer.MIN_VALUE;
        // Re-enters run with 0 as the first argument and this continuation.
        return this.this$0.run(0, this);
    }
}
