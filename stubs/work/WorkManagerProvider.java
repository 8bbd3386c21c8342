// Stand-in for the RuStore push SDK's WorkManager lookup (AAR only): the WorkManagerImpl of the
// initialized SDK's application, null before init.
package work;

import android.app.Application;

import sdk.PushSdk;
import androidx.work.impl.WorkManagerImpl;

public final class WorkManagerProvider {
    private static WorkManagerImpl instance;

    private WorkManagerProvider() {
    }

    public static synchronized WorkManagerImpl get() {
        Application application = PushSdk.application;
        if (application == null) {
            return null;
        }
        if (instance == null) {
            instance = new WorkManagerImpl(application);
        }
        return instance;
    }
}
