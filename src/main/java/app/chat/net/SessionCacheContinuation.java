/*
 * Saved state for a suspended MiqRepository.getChatGroupThread call: a Json instance, a
 * KSerializer, result and label.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.MiqRepository;

public final class SessionCacheContinuation extends ContinuationImpl {
    public kotlinx.serialization.json.Json L$0;
    public kotlinx.serialization.KSerializer L$1;
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public SessionCacheContinuation(MiqRepository miqRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = miqRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument of getChatGroupThread is null on re-entry; only this continuation and
        // its fields are passed along.
        return this.this$0.getChatGroupThread(null, this);
    }
}
