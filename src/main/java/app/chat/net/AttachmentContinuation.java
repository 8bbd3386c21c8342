package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.ApiClient;
import ru.evverix.miq.data.Session;

/**
 * Saved state for a suspended ApiClient.logout call.
 */
public final class AttachmentContinuation extends ContinuationImpl {
    public Session L$0;
    public ApiClient L$1;
    public int I$0;
    public Object result;
    public int label;
    public final ApiClient this$0;

    public AttachmentContinuation(ApiClient apiClient, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, and the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logout(null, this);
    }
}
