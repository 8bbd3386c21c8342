// Stand-in for the request a bundled library's Callable runs (AAR only): a body and the options it
// runs with.
package app.request;

import kotlin.jvm.functions.Function1;

public final class PendingRequest {
    public final Function1 body;
    public final Object options;

    public PendingRequest(Function1 body, Object options) {
        this.body = body;
        this.options = options;
    }
}
