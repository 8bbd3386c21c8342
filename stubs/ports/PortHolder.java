// Stand-in for androidx.webkit's WebMessagePortImpl (androidx.webkit is not served as a jar): a
// port that came with a posted message.
package ports;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class PortHolder {
    public final int kind;
    public WebMessagePortBoundaryInterface port;

    public PortHolder(int kind) {
        this.kind = kind;
    }
}
