// Stand-in for androidx.webkit's lambda that JavaScriptReplyProxyImpl.forInvocationHandler hands to
// getOrCreatePeer (androidx.webkit is not served as a jar): kind 1 makes the reply proxy's peer.
package tasks;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;

public final class CallableTask implements Callable<Object> {
    public final int kind;
    public final Object value;

    public CallableTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object call() {
        return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) value);
    }
}
