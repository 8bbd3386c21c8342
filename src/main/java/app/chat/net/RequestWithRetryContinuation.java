/*
 * Saves the state of a suspended ApiClient.requestWithRetry call: two Strings, a JsonObject, a
 * ServerConfig, a Session, a Mutex, a long and two ints, plus result and label.
 */
package app.chat.net;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.evverix.miq.data.ApiClient;
import ru.evverix.miq.data.ServerConfig;
import ru.evverix.miq.data.Session;

public final class RequestWithRetryContinuation extends ContinuationImpl {
    public String L$0;
    public kotlinx.serialization.json.JsonObject L$1;
    public String L$2;
    public ServerConfig L$3;
    public Session L$4;
    public kotlinx.coroutines.sync.Mutex L$5;
    public long J$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final ApiClient this$0;

    public RequestWithRetryContinuation(ApiClient apiClient, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.this$0 = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All three ordinary arguments are passed as null on re-entry, so no argument values
        // travel through this call; the saved fields are the only state this object holds.
        return this.this$0.requestWithRetry(null, null, null, this);
    }
}
