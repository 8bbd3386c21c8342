/*
 * Holds the state of a suspended SyncController.sync call, keeping a SyncController and a
 * SyncConfig across the suspension.
 */
package app.settings;

import config.SyncConfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public SyncController savedController;
    public SyncConfig savedConfig;
    public Object result;
    public int resumeFlags;

    public final SyncController this$0;

    public SyncContinuation(SyncController syncController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = syncController;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.resumeFlags |= Integer.MIN_VALUE;
        // Resumption re-enters sync with this instance, so sync sees the sign bit already set in
        // resumeFlags.
        return this.this$0.sync(this);
    }
}
