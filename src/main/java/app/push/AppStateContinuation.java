package app.push;

import ru.evverix.miq.MiqApp;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AppStateContinuation extends ContinuationImpl {
    public String confId;
    public MiqApp app;
    public Object result;
    public int label;
    public final PushHandler handler;

    public AppStateContinuation(PushHandler pushHandler, ContinuationImpl completion) {
        super(completion);
        this.handler = pushHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This re-enters showConferenceNotification with null arguments after setting the sign bit
        // of label. confId and app carry the state.
        return this.handler.showConferenceNotification(null, null, this);
    }
}
