// Stand-in for androidx.profileinstaller.ProfileInstaller (served only as an AAR): its DiagnosticsCallback.
package androidx.profileinstaller;

public class ProfileInstaller {
    public interface DiagnosticsCallback {
        void onDiagnosticReceived(int code, Object data);

        void onResultReceived(int code, Object data);
    }
}
