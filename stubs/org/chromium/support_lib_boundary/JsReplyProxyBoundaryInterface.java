// Stand-in for Chromium's support-lib boundary interface of the same name (not served as a jar):
// the provider's side of the reply channel to the page that posted a message.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
    void postMessage(String message);
}
