// Stand-in for androidx.webkit.internal.JavaScriptReplyProxyImpl (androidx.webkit is not served as a
// jar): posts a message back to the page through the provider's reply proxy.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JavaScriptReplyProxyImpl {
    private final JsReplyProxyBoundaryInterface mBoundaryInterface;

    public JavaScriptReplyProxyImpl(JsReplyProxyBoundaryInterface boundaryInterface) {
        this.mBoundaryInterface = boundaryInterface;
    }

    public void postMessage(String message) {
        mBoundaryInterface.postMessage(message);
    }
}
