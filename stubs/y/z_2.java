// Stand-in for androidx.core's NotificationManagerCompat (minified name y.z_2): b the framework
// NotificationManager, a(id) cancels.
package y;

import android.app.NotificationManager;
import android.content.Context;

public final class z_2 {
    public final NotificationManager b;

    public z_2(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void a(int id) {
        b.cancel(id);
    }
}
