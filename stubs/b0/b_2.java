// Stand-in for androidx.core's ServiceCompat foreground start (minified name b0.b_2): i for API 34
// and up, g for API 29 to 33, both handing on to Service.startForeground with a service type.
package b0;

import android.app.Notification;
import android.app.Service;

public final class b_2 {
    private b_2() {
    }

    public static void i(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }

    public static void g(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }
}
