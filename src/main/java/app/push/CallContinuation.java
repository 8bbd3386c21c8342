/*
 * Holds the state of PushHandler.handleIncomingCall while that method is suspended: the call id,
 * app, token, Call, Mutex, a timestamp and step and index counters. On resume it stores the
 * result, sets the sign bit of label and re-enters handleIncomingCall with null for its own
 * arguments. That method must therefore read its state back from these fields.
 */
package app.push;

import ru.evverix.miq.MiqApp;
import ru.evverix.miq.data.Call;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallContinuation extends ContinuationImpl {
    public String callId;
    public MiqApp app;
    public String token;
    public Call call;
    public Mutex mutex;
    public long timestamp;
    public int step;
    public int index;
    public Object result;
    public int label;
    public final PushHandler handler;

    public CallContinuation(PushHandler pushHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = pushHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleIncomingCall(null, null, this);
    }
}
