package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.MiqRepository;

/**
 * Holds state across calls to fetchCallState. The savedRepository field is not assigned anywhere in this
 * class.
 */
public final class KeyContinuation extends ContinuationImpl {
    public Object result;
    public final MiqRepository repository;
    public int label;
    public MiqRepository savedRepository;

    public KeyContinuation(MiqRepository miqRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = miqRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing sets the sign bit and leaves the low bits of label intact. fetchCallState receives
        // null as its first argument here, so this object is the only carrier of state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchCallState(null, this);
    }
}
