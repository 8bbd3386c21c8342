// Stand-in for the RuStore push SDK's holder of the current client configuration (AAR only).
package pushstate;

import pushclient.ClientConfig;

public final class ClientHolder {
    public static volatile ClientConfig config;

    private ClientHolder() {
    }
}
