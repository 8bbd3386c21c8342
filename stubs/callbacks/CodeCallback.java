// Stand-in for a bundled AndroidX callback (AAR only) that StartupCheck's other kind hands a code to
// through onCode.
package callbacks;

public abstract class CodeCallback {
    public abstract void onCode(int code);
}
