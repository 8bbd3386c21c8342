// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback's result half (served only
// as an AAR).
package callbacks;

public interface ResultHandler {
    void onResult(int code, Object data);
}
