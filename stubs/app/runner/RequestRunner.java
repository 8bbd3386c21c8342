// Stand-in for the bundled library's request runner (AAR only): runs the request's body with the
// options given.
package app.runner;

import app.request.PendingRequest;

public final class RequestRunner {
    private RequestRunner() {
    }

    public static Object run(PendingRequest request, Object options) {
        return request.body.invoke(options);
    }
}
