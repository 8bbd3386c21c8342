// Stand-in for androidx.work.Logger (WorkManager is served only as an AAR): tagWithPrefix gives "WM-"
// and the tag, cut to Android's 23-character tag limit.
package androidx.work;

public final class Logger {
    private Logger() {
    }

    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }
}
