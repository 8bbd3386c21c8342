package app.push3;

import ru.evverix.miq.MiqApp;
import q8.c_2;

public final class AppStateContinuation extends c_2 {
    public String callId;
    public MiqApp app;
    public Object result;
    public int label;
    public final PushHandler handler;

    public AppStateContinuation(PushHandler pushHandler, c_2 completion) {
        super(completion);
        this.handler = pushHandler;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This re-enters showConferenceNotification with null arguments after setting the sign bit
        // of label. callId and app carry the state.
        return this.handler.showConferenceNotification(null, null, this);
    }
}
