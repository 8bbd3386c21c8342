/*
 * Holds the Context and push data string for PushHandler.onPush while it is suspended. Resuming
 * stores the result, sets the sign bit of label and re-enters onPush with null arguments, so both
 * values are read back from these fields.
 */
package app.push;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public Context context;
    public String pushData;
    public Object result;
    public int label;
    public final PushHandler handler;

    public ContextContinuation(PushHandler pushHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = pushHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.onPush(null, null, this);
    }
}
