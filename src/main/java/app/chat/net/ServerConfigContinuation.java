/*
 * Saves a Json instance and a KSerializer across suspensions of getConfLive and re-enters that
 * method on resume.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.MiqRepository;

/**
 * Keeps the locals of a suspended MiqRepository.getConfLive call between steps. label records
 * where it resumes.
 */
public final class ServerConfigContinuation extends ContinuationImpl {
    public kotlinx.serialization.json.Json L$0;
    public kotlinx.serialization.KSerializer L$1;
    public Object result;
    public int label;
    public final MiqRepository this$0;

    public ServerConfigContinuation(MiqRepository miqRepository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = miqRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result takes the resumed value first, then label's sign bit is set without changing its
        // lower bits, and only then is getConfLive called with this.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getConfLive(this);
    }
}
