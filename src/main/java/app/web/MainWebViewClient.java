/*
 * Routes WebView callbacks to MainActivity by an integer kind fixed at construction: kind 1 tracks
 * page loads, shows offline screens, recovers from renderer loss and serves verified bundled
 * assets, while other kinds fall back to the WebViewClient defaults there. URL overriding splits
 * the other way: kind 0 sends every link to the activity and always consumes it, and any other
 * kind, kind 1 included, defers to handleUrl. The kind 1 handlers share activity fields such as
 * pageLoaded, lastUrl, pendingAction and loadGeneration, so what a page start records is later
 * read by the finish, SSL and renderer handlers.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.io.CloseableKt;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.format.ByteHexFormatter;

import java.io.Closeable;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.runtime.ActionHandler;
import app.util.CommonUtils;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.MainActivity;
import ru.evverix.miq.R;

public final class MainWebViewClient extends WebViewClient {
    /**
     * Every override switches on this value, and it is final, so one instance keeps one role.
     */
    public final int kind;

    public final MainActivity activity;

    public MainWebViewClient(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                MainActivity mainActivity = this.activity;
                View view = mainActivity.offline;
                // A finish counts as a successful load only while the offline view is not visible,
                // so a page finishing behind the offline screen leaves pageLoaded and onPageReady
                // untouched.
                if (view != null) {
                    if (view.getVisibility() != View.VISIBLE) {
                        mainActivity.pageLoaded = true;
                        Uri uri = url != null ? Uri.parse(url) : null;
                        // onPageReady runs for every path except exactly /chat; a null URL gives a
                        // null path, which also triggers it. Example: /chat/1 triggers it, /chat
                        // does not.
                        if (!Intrinsics.areEqual(uri != null ? uri.getPath() : null, "/chat")) {
                            mainActivity.onPageReady();
                            return;
                        }
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("offline");
                throw null;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                MainActivity mainActivity = this.activity;
                mainActivity.pendingAction = null;
                // Only URLs accepted by isAppUrl are kept, so lastUrl, later used by the SSL check
                // and renderer reload, never holds an outside address.
                if (url != null && MainActivity.isAppUrl(Uri.parse(url))) {
                    mainActivity.lastUrl = url;
                }
                mainActivity.loadCompleted = false;
                // StartupCheck receives this start's generation, e.g. 4 after three earlier
                // starts, while loadGeneration keeps moving with later starts; loadCompleted is
                // cleared first.
                int generation = mainActivity.loadGeneration + 1;
                mainActivity.loadGeneration = generation;
                View view = mainActivity.root;
                if (view != null) {
                    view.postDelayed(new StartupCheck(mainActivity, generation, 0), 30000L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("root");
                    throw null;
                }
            default:
                super.onPageStarted(webView, url, bitmap);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "req");
                Intrinsics.checkNotNullParameter(webResourceError, "err");
                // Sub-resource failures are ignored, and so is ERROR_UNKNOWN, the generic -1 code;
                // only other main-frame errors switch to offline.
                if (webResourceRequest.isForMainFrame() && webResourceError.getErrorCode() != ERROR_UNKNOWN) {
                    this.activity.showOffline(null);
                    return;
                }
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "req");
                Intrinsics.checkNotNullParameter(webResourceResponse, "res");
                // A main-frame status of 500 or above, e.g. 503, shows the server text; 4xx
                // responses such as 404 are left to the page.
                if (webResourceRequest.isForMainFrame() && webResourceResponse.getStatusCode() >= 500) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.showOffline(mainActivity.getString(R.string.offline_server));
                    return;
                }
                return;
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(sslErrorHandler, "handler");
                Intrinsics.checkNotNullParameter(sslError, "error");
                // cancel() runs in every case, so the failing request never proceeds; what remains
                // is whether to show the offline screen.
                sslErrorHandler.cancel();
                String url = sslError.getUrl();
                MainActivity mainActivity = this.activity;
                // Offline appears when the failing URL is the last app URL or nothing has loaded
                // yet; a later SSL failure on another resource only cancels that request.
                if (Intrinsics.areEqual(url, mainActivity.lastUrl) || !mainActivity.pageLoaded) {
                    mainActivity.showOffline(mainActivity.getString(R.string.offline_ssl));
                    return;
                }
                return;
            default:
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(renderProcessGoneDetail, "detail");
                MainActivity mainActivity = this.activity;
                // Returning true for any WebView reports the crash as handled so the process is
                // not killed; only the activity's own view is rebuilt.
                if (webView.equals(mainActivity.webView)) {
                    // A WebView whose renderer is gone must not be used again, so it is detached,
                    // destroyed and its reference cleared first.
                    ViewParent parent = webView.getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        viewGroup.removeView(webView);
                    }
                    webView.destroy();
                    mainActivity.webView = null;
                    mainActivity.pendingAction = null;
                    mainActivity.pageLoaded = false;
                    // With a usable WebView the splash returns and the last app URL, or a fresh
                    // start URL if none was recorded, is loaded.
                    if (mainActivity.isWebViewAvailable()) {
                        View view = mainActivity.splash;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("splash");
                            throw null;
                        }
                        view.setVisibility(View.VISIBLE);
                        String reloadUrl = mainActivity.lastUrl;
                        if (reloadUrl == null) {
                            reloadUrl = MainActivity.buildStartUrl(null);
                        }
                        mainActivity.loadUrl(reloadUrl);
                    } else {
                        mainActivity.showOffline(mainActivity.getString(R.string.webview_missing));
                    }
                }
                return true;
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "req");
                // WebView calls this off the main thread, and every call shares this cache and its
                // concurrent verified set.
                AssetCache assetCache = this.activity.assetCache.getValue();
                String uri = webResourceRequest.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                String method = webResourceRequest.getMethod();
                Intrinsics.checkNotNullExpressionValue(method, "getMethod(...)");
                boolean isForMainFrame = webResourceRequest.isForMainFrame();
                Set<String> headerNames = webResourceRequest.getRequestHeaders().keySet();
                // Header names match case-insensitively; ranged requests go to the network because
                // the local response always returns the whole file with status 200.
                boolean hasRange = false;
                for (String name : headerNames) {
                    if (StringsKt.equals(name, "Range", true)) {
                        hasRange = true;
                        break;
                    }
                }
                ActionHandler store = assetCache.assets;
                ConcurrentHashMap.KeySetView verified = assetCache.verified;
                boolean isGet = method.equals("GET");
                AssetStream cached = null;
                // Bundled assets are served only after their size and SHA-256 match the manifest;
                // a verified path is not hashed again.
                if (isGet && !isForMainFrame && !hasRange && CommonUtils.isTrustedAssetUrl(uri)) {
                    // The key is the full URL string, query included, so a URL with an extra
                    // parameter misses the index.
                    AssetInfo entry = (AssetInfo) ((Map) assetCache.bundleIndex.getValue()).get(uri);
                    if (entry != null) {
                        try {
                            long size = entry.bytes;
                            String path = entry.asset;
                            boolean valid = verified.contains(path);
                            if (!valid) {
                                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                Closeable closeable = (Closeable) store.invoke(path);
                                long total = 0L;
                                try {
                                    InputStream stream = (InputStream) closeable;
                                    // Reading stops once the running total exceeds the manifest
                                    // size. Example: size 10000, a 12000-byte file: total 8192,
                                    // then 12000 breaks the loop, failing total == size.
                                    byte[] buffer = new byte[8192];
                                    while (true) {
                                        int read = stream.read(buffer);
                                        if (read < 0) {
                                            break;
                                        }
                                        total += (long) read;
                                        if (total > size) {
                                            break;
                                        }
                                        digest.update(buffer, 0, read);
                                    }
                                } catch (Throwable t) {
                                    CloseableKt.closeFinally(closeable, t);
                                    throw t;
                                }
                                closeable.close();
                                // A shorter file also fails here, since total ends below size;
                                // only an exact size match is compared.
                                if (total == size) {
                                    byte[] hash = digest.digest();
                                    Intrinsics.checkNotNullExpressionValue(hash, "digest(...)");
                                    // The digest bytes are joined with no separator, prefix or
                                    // limit and must equal the manifest string exactly, letter
                                    // case included.
                                    if (Intrinsics.areEqual(ArraysKt.joinToString(hash, "", "", "", -1, "...", new ByteHexFormatter(9)), entry.sha256)) {
                                        // Only a match is recorded; a failed path is read and
                                        // hashed again on each later request.
                                        verified.add(path);
                                        valid = true;
                                    }
                                }
                            }
                            if (valid) {
                                String mimeType = entry.mime;
                                // A fresh stream is opened because the hashing stream was already
                                // consumed and closed.
                                InputStream stream = (InputStream) store.invoke(path);
                                cached = new AssetStream(mimeType, size, stream);
                            }
                        } catch (Exception e) {
                            // Unreadable assets are left to the network.
                        }
                    }
                }
                // Returning null lets WebView fetch the resource itself, as for every request not
                // served from a verified asset.
                WebResourceResponse response = null;
                if (cached != null) {
                    String mimeType = cached.mime;
                    // utf-8 is declared only for text/ types, application/javascript and
                    // image/svg+xml; binary types such as image/png get a null encoding.
                    String encoding = StringsKt.startsWith(mimeType, "text/", false)
                            || ArraysKt.toSet(new String[]{"application/javascript", "image/svg+xml"}).contains(mimeType)
                            ? "utf-8" : null;
                    Pair[] headers = new Pair[3];
                    String contentLength = String.valueOf(cached.bytes);
                    headers[0] = new Pair("Content-Length", contentLength);
                    // Verified assets are cacheable for 31536000 seconds, one year, and immutable;
                    // nosniff keeps the browser to the manifest MIME type.
                    headers[1] = new Pair("Cache-Control", "public, max-age=31536000, immutable");
                    headers[2] = new Pair("X-Content-Type-Options", "nosniff");
                    int capacity = MapsKt.mapCapacity(3);
                    LinkedHashMap<String, String> responseHeaders = new LinkedHashMap<>(capacity);
                    MapsKt.putAll(responseHeaders, headers);
                    response = new WebResourceResponse(mimeType, encoding, 200, "OK", responseHeaders, cached.stream);
                }
                return response;
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        boolean handled;
        switch (this.kind) {
            // Kind 0 never lets the WebView navigate itself: app URLs go to loadUrl, except
            // storage object paths, which, like non-app URLs, go to handleUrl.
            case 0:
                Intrinsics.checkNotNullParameter(webView, "v");
                Intrinsics.checkNotNullParameter(webResourceRequest, "req");
                Uri url = webResourceRequest.getUrl();
                MainActivity mainActivity = this.activity;
                if (MainActivity.isAppUrl(url)) {
                    Intrinsics.checkNotNull(url);
                    String path = url.getPath();
                    if (path == null || !StringsKt.startsWith(path, "/sb/storage/v1/object/", false)) {
                        String uri = url.toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                        mainActivity.loadUrl(uri);
                    } else {
                        Intrinsics.checkNotNull(url);
                        mainActivity.handleUrl(url, true);
                    }
                } else {
                    Intrinsics.checkNotNull(url);
                    mainActivity.handleUrl(url, true);
                }
                // The request is consumed in every case; the posted ViewAction runs on the view
                // after this callback returns.
                webView.post(new ViewAction(8, webView));
                return true;
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "req");
                // Redirects to non-app URLs without a gesture are cancelled by returning true;
                // anything else lets handleUrl decide. Example: a server redirect to an outside
                // site, with isRedirect true and hasGesture false, is blocked.
                if (MainActivity.isAppUrl(webResourceRequest.getUrl()) || !webResourceRequest.isRedirect() || webResourceRequest.hasGesture()) {
                    Uri requestUrl = webResourceRequest.getUrl();
                    Intrinsics.checkNotNullExpressionValue(requestUrl, "getUrl(...)");
                    handled = this.activity.handleUrl(requestUrl, webResourceRequest.isForMainFrame());
                } else {
                    handled = true;
                }
                return handled;
        }
    }
}
