package app.chat.net;

import kotlin.Pair;
import kotlin.io.CloseableKt;
import ru.evverix.miq.data.ApiClient;
import ru.evverix.miq.data.ServerConfig;

/**
 * Posts body to the named RPC and returns the status code together with the body text. Judging the
 * status is left to the caller.
 */
public final class RpcRequest implements kotlin.jvm.functions.Function0 {
    public final String accessToken;
    public final ApiClient client;
    public final ServerConfig config;
    public final kotlinx.serialization.json.JsonObject body;
    public final String rpcName;

    public RpcRequest(ApiClient apiClient, ServerConfig serverConfig, String rpcName, String accessToken, kotlinx.serialization.json.JsonObject body) {
        this.client = apiClient;
        this.config = serverConfig;
        this.rpcName = rpcName;
        this.accessToken = accessToken;
        this.body = body;
    }

    @Override
    public final Object invoke() {
        okhttp3.OkHttpClient httpClient = this.client.httpClient;
        a1.b_2 builder = new a1.b_2();
        // rpcName is placed into the path exactly as given.
        builder.h(this.config.getSupabaseUrl() + "/rest/v1/rpc/" + this.rpcName);
        builder.d("apikey", this.config.getAnonKey());
        builder.d("Authorization", "Bearer " + this.accessToken);
        builder.e("POST", a.a_2.h(this.body.toString(), this.client.jsonMediaType));
        ga.g_2 request = builder.a();
        httpClient.getClass();
        okhttp3.Response response = new da.i_2(httpClient, request).c();
        Pair codeAndBody;
        try {
            codeAndBody = new Pair(Integer.valueOf(response.code()), ApiClient.readBody(response));
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(response, error);
            }
        }
        // The body has already been read before the response is closed.
        response.close();
        return codeAndBody;
    }
}
