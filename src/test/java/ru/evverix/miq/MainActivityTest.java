/*
 * Runs the real activity under Robolectric and calls its WebView callbacks by hand with small fake
 * requests, errors, chooser params and permission requests. Each test then checks which screen is
 * visible, what the view loaded, and what was started, downloaded or granted. start() builds the
 * activity through setup and takes the WebView and the MainWebViewClient it installed, so each
 * test begins with the start URL loading behind the splash. A shadow gives
 * FileChooserParams.parseResult a fixed rule for turning chooser results into URIs.
 */
package ru.evverix.miq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import app.web.AssetInfo;
import app.web.DownloadHandler;
import app.web.MainWebViewClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowFileChooserParams.class)
public class MainActivityTest {
    /**
     * The URL the activity loads first. The error, retry and renderer tests add queries to it.
     */
    private static final String START = "https://www.app.example/chat";
    /**
     * An asset URL that has an entry in the bundled index, used by the interception test.
     */
    private static final String ASSET = "https://www.site.example/_next/static/chunks/0a1b2c3d4e5f6.css";

    private MainActivity activity;
    private WebView webView;
    private MainWebViewClient client;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.webView;
        // The client the activity installed, cast so its callbacks can be called directly.
        client = (MainWebViewClient) shadowOf(webView).getWebViewClient();
    }

    @Test
    public void startLoadsTheStartUrlBehindTheSplash() {
        assertEquals(START, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.splash.getVisibility());
        assertEquals(View.GONE, activity.offline.getVisibility());
    }

    @Test
    public void pageErrorsShowTheOfflineScreenAndRetryLoadsAgain() {
        // The started URL, query included, is what a retry must load again.
        client.onPageStarted(webView, START + "?group=7", null);
        // Sub-frame errors, ERROR_UNKNOWN and 4xx pages keep the page.
        client.onReceivedError(webView, new Request(START, false), new Error(-2));
        client.onReceivedError(webView, new Request(START, true), new Error(-1));
        client.onReceivedHttpError(webView, new Request(START, true), new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertEquals(View.GONE, activity.offline.getVisibility());

        // A -2 error on the main frame switches to the offline screen with the default text.
        client.onReceivedError(webView, new Request(START, true), new Error(-2));
        assertOffline(activity.getString(R.string.offline_default));
        // Retry hides the offline screen, shows the splash again and reloads the last started URL
        // with its query.
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, activity.offline.getVisibility());
        assertEquals(View.VISIBLE, activity.splash.getVisibility());
        assertEquals(START + "?group=7", shadowOf(webView).getLastLoadedUrl());

        // A 503 on the main frame shows the server text, unlike the 404 above.
        client.onReceivedHttpError(webView, new Request(START, true), new WebResourceResponse("text/html", "utf-8", 503, "Unavailable", null, null));
        assertOffline(activity.getString(R.string.offline_server));

        activity.restartLoad();
        boolean[] cancelled = {false};
        // The SSL error must cancel the handler rather than proceed, and must show the SSL text.
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, START + "?group=7"));
        assertTrue(cancelled[0]);
        assertOffline(activity.getString(R.string.offline_ssl));
    }

    @Test
    public void startupCheckEndsTheSplashOnlyOnTrueAndTimesOut() {
        // The text for a failed or late start, compared word for word with the offline screen.
        String late = "MiQ не успел загрузиться. Проверьте подключение и попробуйте ещё раз.";
        client.onPageStarted(webView, START, null);
        // After 30 s of main-looper time the startup script has been evaluated. Answering false
        // counts as a failed start.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertOffline(late);

        activity.restartLoad();
        client.onPageStarted(webView, START, null);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Answering true ends the splash once a further second has passed, with no offline screen.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.splash.getVisibility());
        assertEquals(View.GONE, activity.offline.getVisibility());

        activity.restartLoad();
        client.onPageStarted(webView, START, null);
        // With the script left unanswered, 31 s is enough for the same late-start text to appear.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertOffline(late);
    }

    @Test
    public void appUrlsLoadInTheViewAndForeignOnesGoOut() {
        ShadowActivity shadow = shadowOf(activity);
        // A false return means the app host, even without www, loads inside the view, and no
        // activity is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, new Request("https://app.example/chat?x=1", true)));
        assertNull(shadow.getNextStartedActivity());

        // A foreign host returns true and starts an activity whose data is that URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, new Request("https://example.org/page", true)));
        assertEquals(Uri.parse("https://example.org/page"), shadow.getNextStartedActivity().getData());
        // A storage object path on the app's own host also goes outside the view.
        String file = "https://www.app.example/sb/storage/v1/object/public/a.pdf";
        assertTrue(client.shouldOverrideUrlLoading(webView, new Request(file, true)));
        assertEquals(Uri.parse(file), shadow.getNextStartedActivity().getData());

        // A foreign redirect without a gesture is swallowed.
        Request redirect = new Request("https://example.org/ad", true);
        redirect.redirect = true;
        redirect.gesture = false;
        assertTrue(client.shouldOverrideUrlLoading(webView, redirect));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void bundledAssetIsServedOnlyWhenItMatchesTheIndex() throws Exception {
        // The live index map from the activity's asset cache, so entries can be swapped in place.
        Map index = (Map) activity.assetCache.getValue().bundleIndex.getValue();
        AssetInfo entry = (AssetInfo) index.get(ASSET);
        assertNotNull(entry);

        // With a changed third field the entry no longer matches the bundled file, so the request
        // gets null.
        index.put(ASSET, new AssetInfo(entry.asset, entry.bytes, new String(new char[64]).replace('\0', '0'), entry.mime));
        assertNull(client.shouldInterceptRequest(webView, new Request(ASSET, false)));
        index.put(ASSET, entry);
        // A main-frame request for the asset also gets null, even with the correct entry back in
        // place.
        assertNull(client.shouldInterceptRequest(webView, new Request(ASSET, true)));

        // A sub-frame request with the correct entry is served from the bundle with a one-year
        // immutable cache header and its size as Content-Length.
        WebResourceResponse response = client.shouldInterceptRequest(webView, new Request(ASSET, false));
        assertEquals("text/css", response.getMimeType());
        assertEquals("utf-8", response.getEncoding());
        assertEquals(String.valueOf(entry.bytes), response.getResponseHeaders().get("Content-Length"));
        assertEquals("public, max-age=31536000, immutable", response.getResponseHeaders().get("Cache-Control"));
        // The served bytes must equal the bundled file under miq-web/ in the app's assets.
        byte[] served = new byte[(int) entry.bytes];
        assertEquals(entry.bytes, response.getData().read(served));
        byte[] bundled = new byte[(int) entry.bytes];
        activity.getAssets().open("miq-web/" + entry.asset).read(bundled);
        assertArrayEquals(bundled, served);
    }

    @Test
    public void lostRendererRebuildsTheView() {
        // The query is kept, because the rebuilt view must reload the same page.
        client.onPageStarted(webView, START + "?conf=3", null);
        // Returning true reports the lost renderer as handled. The old view is destroyed and a new
        // one takes its place on the activity.
        assertTrue(client.onRenderProcessGone(webView, new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        }));
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNotSame(webView, activity.webView);
        assertEquals(START + "?conf=3", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.splash.getVisibility());
    }

    @Test
    public void downloadGoesToTheDownloadManager() {
        // The user-agent argument must reach the download request as its User-Agent header.
        new DownloadHandler(activity).onDownloadStart("https://www.app.example/files/a.pdf", "MiQ-UA",
                "attachment; filename=a.pdf", "application/pdf", 10L);
        DownloadManager manager = activity.getSystemService(DownloadManager.class);
        // Exactly one request is queued. Its URI and id are then read back through the manager's
        // query cursor.
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor row = manager.query(new DownloadManager.Query());
        assertTrue(row.moveToFirst());
        assertEquals("https://www.app.example/files/a.pdf", row.getString(row.getColumnIndex(DownloadManager.COLUMN_URI)));
        long id = row.getLong(row.getColumnIndex(DownloadManager.COLUMN_ID));
        assertTrue(shadowOf(shadowOf(manager).getRequest(id)).getRequestHeaders().contains(new android.util.Pair<>("User-Agent", "MiQ-UA")));
    }

    @Test
    public void chooserDeliversPickedFilesOrTheCameraPhoto() throws Exception {
        // Camera permission lets the chooser also prepare a photo file, which the activity exposes
        // as pendingPhotoFile and pendingPhotoUri.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        List<Uri[]> delivered = new ArrayList<>();
        ValueCallback<Uri[]> callback = delivered::add;

        assertTrue(chrome.onShowFileChooser(webView, callback, new Params()));
        File photo = activity.pendingPhotoFile;
        Uri picked = Uri.parse("content://media/picked/1");
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // A result carrying a picked URI delivers just that URI, and the unused photo file is
        // deleted.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, delivered.get(0));
        assertFalse(photo.exists());

        chrome.onShowFileChooser(webView, callback, new Params());
        Uri photoUri = activity.pendingPhotoUri;
        // The photo file is given bytes before an OK result with no data. That result then
        // delivers the photo's URI.
        try (FileOutputStream out = new FileOutputStream(activity.pendingPhotoFile)) {
            out.write(new byte[]{1, 2, 3});
        }
        chooser = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{photoUri}, delivered.get(1));
        // The callback is cleared after delivery, so one chooser cannot deliver twice.
        assertNull(activity.filePathCallback);
    }

    @Test
    public void mediaRequestGrantsOnlyWhatWasAllowed() {
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        Media request = new Media("https://www.app.example/");
        chrome.onPermissionRequest(request);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. With one of the two allowed, grant
        // receives only video capture.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, -1});
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, request.granted);

        Media foreign = new Media("https://example.org/");
        // A request from a foreign origin is denied.
        chrome.onPermissionRequest(foreign);
        assertTrue(foreign.denied);
    }

    /**
     * Checks all three at once: the offline screen is shown, the splash is hidden and the text
     * matches.
     */
    private void assertOffline(String text) {
        assertEquals(View.VISIBLE, activity.offline.getVisibility());
        assertEquals(View.GONE, activity.splash.getVisibility());
        assertEquals(text, ((TextView) activity.findViewById(R.id.offline_text)).getText().toString());
    }

    /** The WebView provider's chooser-result parsing: the picked URI, or nothing. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // An OK result with a data URI gives that single URI. Any other result code, or
            // missing data, gives null.
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null;
        }
    }

    /**
     * A GET request with no headers. redirect and gesture can be changed, so a test can fake a
     * redirect made without a user gesture.
     */
    private static final class Request implements WebResourceRequest {
        final String url;
        final boolean mainFrame;
        boolean redirect;
        boolean gesture = true;

        Request(String url, boolean mainFrame) {
            this.url = url;
            this.mainFrame = mainFrame;
        }

        @Override
        public Uri getUrl() {
            return Uri.parse(url);
        }

        @Override
        public boolean isForMainFrame() {
            return mainFrame;
        }

        @Override
        public boolean isRedirect() {
            return redirect;
        }

        @Override
        public boolean hasGesture() {
            return gesture;
        }

        @Override
        public String getMethod() {
            return "GET";
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.emptyMap();
        }
    }

    /**
     * An error that carries only a code, with a description built from it.
     */
    private static final class Error extends WebResourceError {
        final int code;

        Error(int code) {
            this.code = code;
        }

        @Override
        public int getErrorCode() {
            return code;
        }

        @Override
        public CharSequence getDescription() {
            return "error " + code;
        }
    }

    /**
     * A chooser for opening a single image file with capture turned off. createIntent returns a
     * plain GET_CONTENT intent for images.
     */
    private static final class Params extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
    }

    /**
     * Asks for video and audio capture, and records what was passed to grant and whether deny was
     * called.
     */
    private static final class Media extends PermissionRequest {
        final Uri origin;
        String[] granted;
        boolean denied;

        Media(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override
        public Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }
}
