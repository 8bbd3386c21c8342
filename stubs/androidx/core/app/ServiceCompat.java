// Stand-in for androidx.core.app.ServiceCompat (androidx.core is served only as an AAR): the
// foreground start of its Api34Impl and Api29Impl, both handing on to Service.startForeground with
// a service type.
package androidx.core.app;

import android.app.Notification;
import android.app.Service;

public final class ServiceCompat {
    private ServiceCompat() {
    }

    public static final class Api29Impl {
        private Api29Impl() {
        }

        public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
            service.startForeground(id, notification, foregroundServiceType);
        }
    }

    public static final class Api34Impl {
        private Api34Impl() {
        }

        public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
            service.startForeground(id, notification, foregroundServiceType);
        }
    }
}
