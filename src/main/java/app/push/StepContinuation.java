/*
 * Holds the call id, app, Mutex and a step counter for PushHandler.handleMissedCall while it is
 * suspended. Resuming stores the result, sets the sign bit of label and re-enters handleMissedCall
 * with null arguments, so these fields carry its state.
 */
package app.push;

import ru.evverix.miq.MiqApp;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public String callId;
    public MiqApp app;
    public Mutex mutex;
    public int step;
    public Object result;
    public int label;
    public final PushHandler handler;

    public StepContinuation(PushHandler pushHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = pushHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleMissedCall(null, null, this);
    }
}
