package app.web;

import android.webkit.DownloadListener;


import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.MainActivity;

public final class DownloadHandler implements DownloadListener {
    public final MainActivity activity;

    public DownloadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String ua, String dispo, String mime, long size) {
        // url and user agent must not be null. dispo and mime may be null, and size is not passed
        // on.
        Intrinsics.checkNotNull(url);
        Intrinsics.checkNotNull(ua);
        activity.downloadFile(url, ua, dispo, mime);
    }
}
