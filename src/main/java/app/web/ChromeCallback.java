/*
 * Receives the results of the activity-result launches made for the embedded web page and
 * completes the request each one left pending on MainActivity. The kind fixed at construction
 * picks the branch: 0 geolocation permissions, 1 notification permission, 2 a Boolean permission
 * answer before the file chooser is reopened, 3 the file chooser or camera activity itself, and
 * any other value WebView camera and microphone requests. Branches with a pending field clear it
 * before answering and do nothing when it is already null, so a stray or repeated result is
 * ignored.
 */
package app.web;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import app.push.PushManager;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import ru.evverix.miq.MainActivity;

/** Handles the activity results of the permission and file chooser requests; {@code kind} selects which. */
public final class ChromeCallback implements ActivityResultCallback {
    /**
     * Fixed per instance and selects the branch in onActivityResult, so each launcher needs its
     * own instance with the matching kind.
     */
    public final int kind;
    public final MainActivity activity;

    public ChromeCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = this.activity;
                Map results = (Map) result;
                Intrinsics.checkNotNullParameter(results, "r");
                // Holds the requesting origin and the WebView callback that answers it.
                Pair geoRequest = mainActivity.pendingGeoRequest;
                if (geoRequest != null) {
                    String origin = (String) geoRequest.getFirst();
                    GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) geoRequest.getSecond();
                    // Cleared before answering so a later result can never invoke the same
                    // callback a second time.
                    mainActivity.pendingGeoRequest = null;
                    Iterable values = (Iterable) results.values();
                    // Allowed when any of the requested permissions was granted
                    boolean granted = false;
                    // An empty map, which is what a cancelled multiple-permission request returns,
                    // leaves granted false and the origin is denied. Example: {A: false, B: true}
                    // allows, since one granted permission is enough.
                    if (!(values instanceof Collection) || !((Collection) values).isEmpty()) {
                        Iterator it = values.iterator();
                        while (it.hasNext()) {
                            if ((Boolean) it.next()) {
                                granted = true;
                                break;
                            }
                        }
                    }
                    // The third argument false asks WebView not to retain the decision, so the
                    // page will ask again the next time.
                    callback.invoke(origin, granted, false);
                }
                return;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                // The system's current notification setting decides, not the raw answer; tokens
                // are refreshed only when notifications are actually enabled.
                if (NotificationManagerCompat.from(mainActivity.getMiqApp()).areNotificationsEnabled()) {
                    PushManager push = mainActivity.getMiqApp().getPush();
                    // Cleared while holding the map itself as the lock, so code that synchronizes
                    // on it sees either the old contents or the empty state.
                    synchronized (push.tokenStates) {
                        push.tokenStates.clear();
                    }
                    // Listeners learn of the cleared state one at a time. A throwing listener is
                    // turned into a discarded failure value, so the remaining listeners still run
                    // and resendTokens is reached.
                    for (kotlin.jvm.functions.Function0 listener : (CopyOnWriteArraySet<? extends kotlin.jvm.functions.Function0>) push.tokenStateListeners) {
                        try {
                            listener.invoke();
                        } catch (Throwable error) {
                            ResultKt.createFailure(error);
                        }
                    }
                    push.resendTokens();
                }
                // Runs on every result, granted or not, so the page always learns the current
                // notification state and capabilities.
                mainActivity.postToWeb("notify", mainActivity.notificationPermissionState());
                mainActivity.postToWeb("caps", mainActivity.buildCapsJson());
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                boolean allowed = (Boolean) result;
                WebChromeClient.FileChooserParams fileChooserParams = mainActivity.fileChooserParams;
                if (fileChooserParams != null) {
                    // Cleared first so that a second result cannot reopen the chooser.
                    mainActivity.fileChooserParams = null;
                    if (allowed) {
                        // Reopens the chooser with the saved parameters; filePathCallback is left
                        // in place here.
                        mainActivity.openFileChooser(fileChooserParams, true);
                        return;
                    }
                    ValueCallback<Uri[]> valueCallback = mainActivity.filePathCallback;
                    if (valueCallback != null) {
                        // On a refusal, the page's pending file input is answered with null, which
                        // WebView treats as a cancel, so the page can pick again later.
                        valueCallback.onReceiveValue(null);
                    }
                    mainActivity.filePathCallback = null;
                }
                return;
            }
            case 3: {
                MainActivity mainActivity = this.activity;
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activityResult, "r");
                int resultCode = activityResult.getResultCode();
                ValueCallback<Uri[]> valueCallback = mainActivity.filePathCallback;
                if (valueCallback != null) {
                    mainActivity.filePathCallback = null;
                    // parseResult returns null when the result is not RESULT_OK or carries no
                    // data, as a camera capture usually does.
                    Uri[] picked = WebChromeClient.FileChooserParams.parseResult(resultCode, activityResult.getData());
                    Uri uri = mainActivity.pendingPhotoUri;
                    // The camera photo counts only when the capture succeeded and wrote data
                    if (uri != null && resultCode == Activity.RESULT_OK) {
                        File pendingFile = mainActivity.pendingPhotoFile;
                        if ((pendingFile != null ? pendingFile.length() : 0L) <= 0L) {
                            uri = null;
                        }
                    } else {
                        uri = null;
                    }
                    // Picked files win over the photo. Example: RESULT_OK with no data and a
                    // 2048-byte photo file gives picked null, so results becomes the single photo
                    // URI. RESULT_CANCELED gives uri null and results null, which the page sees as
                    // a cancel.
                    Uri[] results = (picked == null || picked.length == 0) ? null : picked;
                    if (results == null) {
                        results = uri != null ? new Uri[]{uri} : null;
                    }
                    valueCallback.onReceiveValue(results);
                    // The file is deleted only when the photo was rejected above; when files were
                    // picked and a photo was also written, the photo file stays on disk.
                    if (uri == null) {
                        File pendingFile = mainActivity.pendingPhotoFile;
                        if (pendingFile != null) {
                            pendingFile.delete();
                        }
                    }
                    // Both photo fields are reset on every handled result so that the next chooser
                    // starts fresh.
                    mainActivity.pendingPhotoUri = null;
                    mainActivity.pendingPhotoFile = null;
                }
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                Map results = (Map) result;
                Intrinsics.checkNotNullParameter(results, "r");
                // WebView's request for page access to media devices, held until the runtime
                // permission answer arrives.
                PermissionRequest permissionRequest = mainActivity.pendingPermissionRequest;
                if (permissionRequest != null) {
                    mainActivity.pendingPermissionRequest = null;
                    String[] resources = permissionRequest.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    ArrayList granted = new ArrayList();
                    // Each WebView resource is mapped to its runtime permission. The launcher's
                    // answer wins, a permission missing from the map falls back to the current
                    // grant state, and any other resource type is never granted. Example:
                    // resources VIDEO and AUDIO with result {CAMERA: true}, and no microphone
                    // permission held, grants VIDEO only.
                    for (String resource : resources) {
                        boolean allowed;
                        if (Intrinsics.areEqual(resource, "android.webkit.resource.VIDEO_CAPTURE")) {
                            Boolean cameraResult = (Boolean) results.get("android.permission.CAMERA");
                            allowed = cameraResult != null ? cameraResult : ContextCompat.checkSelfPermission(mainActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
                        } else if (Intrinsics.areEqual(resource, "android.webkit.resource.AUDIO_CAPTURE")) {
                            Boolean audioResult = (Boolean) results.get("android.permission.RECORD_AUDIO");
                            allowed = audioResult != null ? audioResult : ContextCompat.checkSelfPermission(mainActivity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
                        } else {
                            allowed = false;
                        }
                        if (allowed) {
                            granted.add(resource);
                        }
                    }
                    // An empty grant list denies the whole request.
                    if (granted.isEmpty()) {
                        permissionRequest.deny();
                        // When no rationale would be shown and the microphone is still not held,
                        // the system may no longer prompt, so a long toast in Russian asks the
                        // user to allow microphone and camera access in the phone settings.
                        if (!mainActivity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO") && !mainActivity.hasPermission("android.permission.RECORD_AUDIO")) {
                            Toast.makeText(mainActivity, "Разрешите MiQ доступ к микрофону и камере в настройках телефона", Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    // Only the approved resources are granted, so the page gets a partial grant
                    // when some were refused.
                    permissionRequest.grant((String[]) granted.toArray(new String[0]));
                }
                return;
            }
        }
    }
}
