/*
 * Carries a suspended getServerConfig call on an ApiClient: invokeSuspend stores the resumed
 * result, sets the sign bit of label, and re-enters getServerConfig with this same object.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.ApiClient;

public final class ApiCallContinuation extends ContinuationImpl {
    public final ApiClient client;
    public Object result;
    public int label;

    public ApiCallContinuation(ApiClient apiClient, ContinuationImpl completion) {
        super(completion);
        this.client = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.client.getServerConfig(this);
    }
}
