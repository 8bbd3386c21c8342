package app.settings;

import result.BoxedResult;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import storage.ValueStore;

/**
 * Saved state of a suspended ValueStore.write call.
 */
public final class KeyValueWriteContinuation extends ContinuationImpl {
    public Object result;
    public int resumeFlags;
    public final ValueStore this$0;

    public KeyValueWriteContinuation(ValueStore store, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = store;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.resumeFlags |= Integer.MIN_VALUE;
        Object value = this.this$0.write(null, this);
        // The suspension marker is returned unwrapped so the caller also suspends. Any other value
        // is wrapped in Result.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new BoxedResult(value);
    }
}
