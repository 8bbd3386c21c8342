// Stand-in for the RuStore push SDK's app version value (AAR only).
package version;

public final class VersionName {
    public final String value;

    public VersionName(String value) {
        this.value = value;
    }
}
