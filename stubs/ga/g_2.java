// Stand-in for okhttp3.Request (minified name ga.g_2): holds the real request that a1.b_2 built.
package ga;

import okhttp3.Request;

public final class g_2 {
    public final Request request;

    public g_2(Request request) {
        this.request = request;
    }
}
