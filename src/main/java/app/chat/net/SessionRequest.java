/*
 * Performs blocking session calls against the auth endpoints under the configured base URL. The
 * refresh branch posts a JSON body and maps 400 and 401 to a store clear plus an ApiException. It
 * maps other non-2xx codes to a second ApiException, and otherwise decodes a new Session from the
 * body. The logout branch posts an empty body with the bearer access token. It then closes the
 * response unread and returns Unit.
 */
package app.chat.net;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.data.ApiClient;
import ru.evverix.miq.data.ServerConfig;
import ru.evverix.miq.data.Session;

/**
 * Mode 0 exchanges the refresh token for a new session, and any other mode logs out. Checked
 * exceptions leave invoke() through sneakyThrow.
 */
public final class SessionRequest implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ApiClient client;
    public final ServerConfig config;
    public final Session session;

    public SessionRequest(ApiClient apiClient, ServerConfig serverConfig, Session session, int mode) {
        this.mode = mode;
        this.client = apiClient;
        this.config = serverConfig;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        try {
            switch (mode) {
                case 0: {
                    // Exchange the refresh token for a new session
                    Map map = new LinkedHashMap<>();
                    String refreshToken = session.getRefreshToken();
                    kotlinx.serialization.json.JsonPrimitive element;
                    // The refresh_token key is sent even when there is no token; JsonNull.INSTANCE
                    // is then used as its value.
                    if (refreshToken == null) {
                        element = kotlinx.serialization.json.JsonNull.INSTANCE;
                    } else {
                        element = kotlinx.serialization.json.JsonElementKt.JsonPrimitive(refreshToken);
                    }
                    Intrinsics.checkNotNullParameter(element, "element");
                    map.put("refresh_token", element);
                    // grant_type goes in the query string and the token goes in the body, for
                    // example {"refresh_token":"abc"}, or {"refresh_token":null} when the session
                    // has no token.
                    okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(new kotlinx.serialization.json.JsonObject(map).toString(), client.jsonMediaType);
                    okhttp3.OkHttpClient httpClient = client.httpClient;
                    okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                    builder.url(config.getSupabaseUrl() + "/auth/v1/token?grant_type=refresh_token");
                    builder.header("apikey", config.getAnonKey());
                    builder.method("POST", requestBody);
                    okhttp3.Request request = builder.build();
                    httpClient.getClass();
                    okhttp3.Response response = new okhttp3.internal.connection.RealCall(httpClient, request, false).execute();
                    int code = response.code();
                    Session renewed;
                    try {
                        // Both 400 and 401 call clearIfSameSession with this session before
                        // throwing. The exception reports 401 even when the server answered 400.
                        if (code == 400 || code == 401) {
                            client.sessionStore.clearIfSameSession(session);
                            throw new ApiException("\u0421\u0435\u0441\u0441\u0438\u044f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0430\u0441\u044c. \u0412\u043e\u0439\u0434\u0438\u0442\u0435 \u0441\u043d\u043e\u0432\u0430.", 401, 4);
                        }
                        // Any other status outside 200 to 299, for example 503, becomes an
                        // ApiException that carries that code.
                        if (!response.isSuccessful()) {
                            throw new ApiException("\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438 \u0441 \u0441\u0435\u0440\u0432\u0435\u0440\u043e\u043c.", code, 4);
                        }
                        // The body text is decoded straight into Session, and a shape mismatch
                        // throws SerializationException, which still closes the response.
                        renewed = (Session) PrettyJsonPrinter.printer.decodeFromString((kotlinx.serialization.KSerializer) Session.Companion.serializer(), ApiClient.readBody(response));
                    } catch (Throwable error) {
                        try {
                            throw error;
                        } finally {
                            CloseableKt.closeFinally(response, error);
                        }
                    }
                    response.close();
                    return renewed;
                }
                default: {
                    // Log out the current session on the server
                    okhttp3.OkHttpClient httpClient = client.httpClient;
                    okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                    builder.url(config.getSupabaseUrl() + "/auth/v1/logout?scope=local");
                    builder.header("apikey", config.getAnonKey());
                    builder.header("Authorization", "Bearer " + session.getAccessToken());
                    byte[] bytes = new byte[0];
                    long zero = 0;
                    okhttp3.internal.Util.checkOffsetAndCount(zero, zero, zero);
                    // Unlike the device-session POST, this empty body has no media type.
                    builder.method("POST", okhttp3.RequestBody.create(bytes, null, 0, 0));
                    okhttp3.Request request = builder.build();
                    httpClient.getClass();
                    // The status is not inspected: only an exception from execute() or close()
                    // leaves this branch.
                    new okhttp3.internal.connection.RealCall(httpClient, request, false).execute().close();
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * This works as in ApiTask: the cast erases the checked type, so the original throwable
     * propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
