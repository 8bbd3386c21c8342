// Stand-in for the VK push SDK's host app (AAR only): an installed app that serves push, by package name.
package core;

public final class Host {
    public final String packageName;

    public Host(String packageName) {
        this.packageName = packageName;
    }
}
