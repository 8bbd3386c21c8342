// Stand-in for the OK tracer's HTTP client (no jar served): the context and the user agent it sends.
package tracerhttp;

import android.content.Context;

public final class TracerHttpClient {
    public final Context context;
    public final String userAgent;

    public TracerHttpClient(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
