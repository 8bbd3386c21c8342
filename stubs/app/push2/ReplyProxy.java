// Stand-in for androidx.webkit's JavaScriptReplyProxyImpl (androidx.webkit is not served as a jar):
// posts a message back to the page through the provider's reply proxy.
package app.push2;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class ReplyProxy {
    private final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxy(JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    public void postMessage(String message) {
        boundary.postMessage(message);
    }
}
