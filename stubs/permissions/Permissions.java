// Stand-in for androidx.core's ContextCompat.checkSelfPermission under the readable name
// permissions.Permissions (androidx.core is not served as a jar): hands on to the framework.
package permissions;

import android.content.Context;
import android.os.Process;

public final class Permissions {
    private Permissions() {
    }

    public static int checkSelf(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
