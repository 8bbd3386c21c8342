/*
 * Holds a KSerializer and a Json instance for the resumed fetchPushPrefs call, together with
 * result and label.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.MiqRepository;

/**
 * Saved state for a suspended MiqRepository.fetchPushPrefs call.
 */
public final class PageContinuation extends ContinuationImpl {
    public kotlinx.serialization.KSerializer L$0;
    public kotlinx.serialization.json.Json L$1;
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public PageContinuation(MiqRepository miqRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = miqRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming value is kept in result, label gains its sign bit with its other bits
        // unchanged, and fetchPushPrefs is then re-entered with only this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPushPrefs(this);
    }
}
