// Stand-in for androidx.work's work spec as the constraints tracker sees it (AAR only): its id.
package config;

public final class ConnectionDetails {
    public final String id;

    public ConnectionDetails(String id) {
        this.id = id;
    }
}
