// Stand-in for the VK push SDK's internal log helper (AAR only).
package log;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
