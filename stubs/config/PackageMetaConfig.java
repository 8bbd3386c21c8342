// Stand-in for the RuStore push SDK's package metadata settings (AAR only): the package manager and
// package name its metadata is read with.
package config;

public final class PackageMetaConfig {
    public final Object packageManager;
    public final Object packageName;

    public PackageMetaConfig(Object packageManager, Object packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }
}
