// Stand-in for androidx.core's PermissionChecker.checkSelfPermission under the readable name
// permissions.PermissionChecker (androidx.core is not served as a jar): hands on to the framework.
package permissions;

import android.content.Context;
import android.os.Process;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int check(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
