// Stand-in for the RuStore push SDK's sync settings (AAR only): the project being synced.
package config;

public final class SyncConfig {
    public final String projectId;

    public SyncConfig(String projectId) {
        this.projectId = projectId;
    }
}
