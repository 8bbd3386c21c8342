// Stand-in for androidx.work.Logger.tagWithPrefix (AAR only): "WM-" and the tag, cut to Android's
// 23-character tag limit.
package worklogging;

public final class LogTags {
    private LogTags() {
    }

    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
    }
}
