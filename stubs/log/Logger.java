// Stand-in for the RuStore push SDK's internal logger (AAR only): android.util.Log under a tag.
package log;

import android.util.Log;

public class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public Logger withTag(String childTag) {
        return new Logger(tag + ":" + childTag);
    }

    public void d(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void warn(String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
