// Stand-in for Chromium's support-lib boundary interface of the same name (not served as a jar):
// an object of the WebView provider that keeps one peer object of the support library.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface IsomorphicObjectBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> peerCreator);
}
