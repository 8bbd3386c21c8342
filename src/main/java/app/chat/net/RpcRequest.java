/*
 * Calls a named remote procedure with a blocking POST of a JSON object and returns the HTTP status
 * and the body text as a Pair of Integer and String. The URL is the configured base URL followed
 * by /rest/v1/rpc/ and rpcName. The request carries the anon key and the caller's access token.
 * The status is returned to the caller rather than checked here.
 */
package app.chat.net;

import kotlin.Pair;
import kotlin.io.CloseableKt;
import ru.evverix.miq.data.ApiClient;
import ru.evverix.miq.data.ServerConfig;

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
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(this.config.getSupabaseUrl() + "/rest/v1/rpc/" + this.rpcName);
        builder.header("apikey", this.config.getAnonKey());
        builder.header("Authorization", "Bearer " + this.accessToken);
        builder.method("POST", okhttp3.RequestBody.create(this.body.toString(), this.client.jsonMediaType));
        okhttp3.Request request = builder.build();
        httpClient.getClass();
        okhttp3.Response response = new okhttp3.internal.connection.RealCall(httpClient, request, false).execute();
        Pair codeAndBody;
        try {
            // If readBody throws, closeFinally closes the response before the error propagates. On
            // success the response is closed after the pair is built.
            codeAndBody = new Pair(Integer.valueOf(response.code()), ApiClient.readBody(response));
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(response, error);
            }
        }
        response.close();
        return codeAndBody;
    }
}
