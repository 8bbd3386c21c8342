// Stand-in for androidx.webkit.internal.WebMessagePortImpl (androidx.webkit is not served as a jar): a
// port that came with a posted message.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class WebMessagePortImpl {
    public final int kind;
    public WebMessagePortBoundaryInterface mBoundaryInterface;

    public WebMessagePortImpl(int kind) {
        this.kind = kind;
    }
}
