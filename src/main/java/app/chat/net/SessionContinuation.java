/*
 * Carries a suspended renewSession call on an ApiClient: invokeSuspend stores the resumed result,
 * sets the sign bit of label, and calls renewSession again with a null first argument and this
 * object.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.ApiClient;
import ru.evverix.miq.data.Session;

public final class SessionContinuation extends ContinuationImpl {
    public final ApiClient client;
    public Session session;
    public Object result;
    public int label;

    public SessionContinuation(ApiClient apiClient, ContinuationImpl completion) {
        super(completion);
        this.client = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.client.renewSession(null, this);
    }
}
