// Stand-in for the VK push SDK's internal log helper (AAR only).
package app.store;

import android.util.Log;

public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }

    /* Stand-in for CallbackToFutureAdapter.getFuture (AAR only): starts the task at once. */
    public static void submit(Runnable task) {
        task.run();
    }
}
