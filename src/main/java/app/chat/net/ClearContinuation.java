/*
 * Keeps only the resumed value and label, so no locals of getPushPrefs are carried across a
 * suspension.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.MiqRepository;

/**
 * Saved state for a suspended MiqRepository.getPushPrefs call.
 */
public final class ClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public ClearContinuation(MiqRepository miqRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = miqRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is stored before re-entry so that the resumed getPushPrefs call can find it in
        // result.
        this.result = obj;
        // Only the sign bit changes; the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPushPrefs(this);
    }
}
