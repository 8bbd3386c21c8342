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
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // url and user agent must not be null. contentDisposition and mimeType may be null, and
        // contentLength is not passed on.
        Intrinsics.checkNotNull(url);
        Intrinsics.checkNotNull(userAgent);
        activity.downloadFile(url, userAgent, contentDisposition, mimeType);
    }
}
