// Stand-in for the VK push SDK's base analytics repository (AAR only, minified lc): the same
// parameters as network.NetworkContext.
package lc;

import appcontext.ContextHolder;

public final class NetworkContext extends network.NetworkContext {
    public NetworkContext(ContextHolder contextHolder) {
        super(contextHolder);
    }
}
