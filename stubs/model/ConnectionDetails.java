// Stand-in for a bundled SDK's connection settings (AAR only): host and port.
package model;

public final class ConnectionDetails {
    public final String host;
    public final int port;

    public ConnectionDetails(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
