/*
 * Resumes setCallStatus after a suspension, carrying result, label and a saved repository
 * reference.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.MiqRepository;

/**
 * Saved state for a suspended MiqRepository.setCallStatus call. One repository reference is kept
 * in L$0.
 */
public final class UserContinuation extends ContinuationImpl {
    public MiqRepository L$0;
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public UserContinuation(MiqRepository miqRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = miqRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both setCallStatus arguments are null on re-entry; result is filled and label's sign bit
        // is set before the call, so the resumed method sees both.
        return this.this$0.setCallStatus(null, null, this);
    }
}
