/*
 * Saved state for a suspended ApiClient.requestString call: a String, a JsonObject, an ApiClient
 * and an int, together with result and label.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.ApiClient;

public final class UploadContinuation extends ContinuationImpl {
    public String L$0;
    public kotlinx.serialization.json.JsonObject L$1;
    public ApiClient L$2;
    public int I$0;
    public Object result;
    public int label;
    public final ApiClient this$0;

    public UploadContinuation(ApiClient apiClient, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both requestString arguments are null on re-entry, and only this continuation is passed.
        return this.this$0.requestString(null, null, this);
    }
}
