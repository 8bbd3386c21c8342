// Stand-in for okhttp3.Request.Builder (minified name a1.b_2): h/d/e/a are url/header/method/build,
// handed on to the real builder.
package a1;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class b_2 {
    private final Request.Builder builder = new Request.Builder();

    public b_2 h(String url) {
        builder.url(url);
        return this;
    }

    public b_2 d(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public b_2 e(String method, RequestBody body) {
        builder.method(method, body);
        return this;
    }

    public ga.g_2 a() {
        return new ga.g_2(builder.build());
    }
}
