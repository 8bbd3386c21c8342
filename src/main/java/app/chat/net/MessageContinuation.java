/*
 * Resumes getAccessToken with a Mutex held in L$0 and an int in I$0, alongside result and label.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.ApiClient;

/**
 * Saved state for a suspended ApiClient.getAccessToken call, including one saved int.
 */
public final class MessageContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex L$0;
    public int I$0;
    public Object result;
    public int label;
    public final ApiClient this$0;

    public MessageContinuation(ApiClient apiClient, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // getAccessToken takes no argument besides the continuation, so re-entry supplies only
        // this, after label has gained its sign bit with its low bits kept.
        return this.this$0.getAccessToken(this);
    }
}
