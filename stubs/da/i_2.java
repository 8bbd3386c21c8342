// Stand-in for okhttp3.internal.connection.RealCall (minified name da.i_2): c() is execute(), run
// by the real client; like the compiled Kotlin it declares no checked exception.
package da;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class i_2 {
    private final OkHttpClient client;
    private final Request request;

    public i_2(OkHttpClient client, ga.g_2 request) {
        this.client = client;
        this.request = request.request;
    }

    public Response c() {
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            throw i_2.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
