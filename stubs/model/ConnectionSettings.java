// Stand-in for a bundled SDK's connection settings (AAR only): host and port.
package model;

public final class ConnectionSettings {
    public final String host;
    public final int port;

    public ConnectionSettings(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
