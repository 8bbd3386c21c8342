package app.push3;

import android.content.Context;

import q8.c_2;

public final class ContextContinuation extends c_2 {
    public Context context;
    public String pushData;
    public Object result;
    public int label;
    public final PushHandler handler;

    public ContextContinuation(PushHandler pushHandler, c_2 completion) {
        super(completion);
        this.handler = pushHandler;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This re-enters onPush with null arguments after setting the sign bit. context and
        // pushData carry the state.
        return this.handler.onPush(null, null, this);
    }
}
