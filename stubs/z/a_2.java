// Stand-in for androidx.core's ContextCompat (minified name z.a_2): checkSelfPermission, handing on
// to the framework.
package z;

import android.content.Context;
import android.os.Process;

public final class a_2 {
    private a_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
