package app.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import storage.ValueStore;

/**
 * Saved state of a suspended ValueStore.read call. savedStore and savedIndex keep its locals
 * across the suspension.
 */
public final class KeyValueReadContinuation extends ContinuationImpl {
    public ValueStore savedStore;
    public int savedIndex;
    public Object result;
    public int resumeFlags;
    public final ValueStore this$0;

    public KeyValueReadContinuation(ValueStore store, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = store;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.resumeFlags |= Integer.MIN_VALUE;
        // Re-enters read so it resumes from this saved state.
        return this.this$0.read(this);
    }
}
