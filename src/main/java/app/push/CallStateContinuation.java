/*
 * Holds the state of PushHandler.handleCallEnd while it is suspended: a Pair, the app, the Call, a
 * Mutex and an index. Resuming stores the result, sets the sign bit of label and calls
 * handleCallEnd again with null for its first argument, so the pair and the rest come from these
 * fields.
 */
package app.push;

import kotlin.Pair;
import ru.evverix.miq.MiqApp;
import ru.evverix.miq.data.Call;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallStateContinuation extends ContinuationImpl {
    public Pair pair;
    public MiqApp app;
    public Call call;
    public Mutex mutex;
    public int index;
    public Object result;
    public int label;
    public final PushHandler handler;

    public CallStateContinuation(PushHandler pushHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = pushHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleCallEnd(null, this);
    }
}
