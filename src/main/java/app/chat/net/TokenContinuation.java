/*
 * Resumes sendChatGroupMessage, keeping the pending result and its label between suspensions.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.MiqRepository;

/**
 * Saved state for a suspended MiqRepository.sendChatGroupMessage call. One String local is kept
 * in L$0.
 */
public final class TokenContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public TokenContinuation(MiqRepository miqRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = miqRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for all three other arguments; the String in L$0 is the only saved
        // local here, and label gets its sign bit just before the call.
        return this.this$0.sendChatGroupMessage(null, null, null, this);
    }
}
