// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback's diagnostic half (served
// only as an AAR).
package profile;

public interface DiagnosticsCallback {
    void onDiagnostic();
}
