// Stand-in for the RuStore push SDK's WorkManager lookup (AAR only): the WorkManagerImpl of the
// initialized SDK's application, null before init.
package work;

import android.app.Application;

import sdk.PushSdk;
import workimpl.WorkManagerState;

public final class WorkManagerProvider {
    private static WorkManagerState instance;

    private WorkManagerProvider() {
    }

    public static synchronized WorkManagerState get() {
        Application application = PushSdk.application;
        if (application == null) {
            return null;
        }
        if (instance == null) {
            instance = new WorkManagerState(application);
        }
        return instance;
    }
}
