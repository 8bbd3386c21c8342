package app.chat.net;

import ru.evverix.miq.data.ApiClient;

public final class ApiCallContinuation extends q8.c_2 {
    public final ApiClient client;
    public Object result;
    public int label;

    public ApiCallContinuation(ApiClient apiClient, q8.c_2 completion) {
        super(completion);
        this.client = apiClient;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // ORing leaves the low bits of label unchanged and sets only the sign bit. getServerConfig
        // is then re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.client.getServerConfig(this);
    }
}
