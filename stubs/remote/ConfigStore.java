// Stand-in for a bundled SDK's remote config storage (AAR only): keeps the raw config text.
package remote;

public interface ConfigStore {
    void persist(String config);
}
