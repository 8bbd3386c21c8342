// Stand-in for androidx.core.content.PermissionChecker (androidx.core is served only as an AAR):
// checkSelfPermission, handing on to the framework.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
