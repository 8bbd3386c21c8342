// Stand-in for a bundled SDK's connection model (AAR only): host and port.
package model;

public final class ConnectionInfo {
    public final String host;
    public final int port;

    public ConnectionInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
