// Stand-in for the VK push SDK's description of an app calling over IPC (AAR only): its package name.
package ipc;

public final class CallingApp {
    public final String packageName;

    public CallingApp(String packageName) {
        this.packageName = packageName;
    }
}
