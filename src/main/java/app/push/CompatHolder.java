/*
 * Each instance is a small adapter chosen by its kind number and by the runtime type stored in
 * value, and most instance methods cast value to the one type they expect, so a method called on
 * an instance built for another type fails with ClassCastException. One group reads notification
 * payload fields from a Bundle, with fallback from short to long key prefixes and localized
 * resource strings. Another reads and writes a persisted installation entry as JSON in a File, and
 * another parses a remote config document. The rest delegate to content-info builders, menu and
 * cascading popup callbacks, profile-installer result logging and keyboard helpers. The web
 * message listener decodes messages from a WebView page and dispatches main-frame ones, by their
 * op field, to the activity held in value.
 */
package app.push;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebMessagePortImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.evverix.miq.MainActivity;
import ru.evverix.miq.MiqApp;
import ru.evverix.miq.call.CallService;
import ru.evverix.miq.data.MiqRepository;
import ru.evverix.miq.data.Session;
import ru.evverix.miq.data.SessionStore;

import bridge.ActivityBridge;
import config.ValueBuilder;
import kotlin.coroutines.EmptyCoroutineContext;
import distributor.DistributorResolver;
import enums.Enums;
import events.EventSource;
import kotlin.jvm.functions.Function0;
import app.runtime.ActionHandler;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import lookup.LookupEntry;
import lookup.Lookups;
import remote.ConfigException;
import remote.ConfigSnapshot;
import remote.ConfigStore;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Pair;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.chat.net.PrettyJsonPrinter;
import kotlinx.serialization.DeserializationStrategy;
import store.RequestTask;
import store.StoreClient;
import store.StoreRequest;
import store.StoreResponse;
import app.sessions.SessionTimeoutTask;
import app.web.ViewAction;
import kotlin.coroutines.Continuation;
import tasks.CallableTask;
import tasks.SuspendTask;
import kotlin.text.StringsKt;
import threads.PoolThreadFactory;
import widget.PopupCallback;

/* Multi-purpose holder; what it does depends on kind and the type of value. */
public class CompatHolder implements WebMessageListenerBoundaryInterface, ProfileInstaller.DiagnosticsCallback,
        ContentInfoCompat.BuilderCompat, ContentInfoCompat.Compat, MenuItemHoverListener, MenuPresenter.Callback, PopupCallback {

    /**
     * Selector fixed at construction; the dedicated constructors pick it, for example 19 for a
     * content builder, 20 for a wrapped ContentInfo (which toString checks), 22 for keyboard
     * control and 24 for a copied Bundle.
     */
    public final int kind;

    /**
     * The adapted object; it is public and mutable, and its runtime type must match the casts in
     * whichever methods are called on this instance.
     */
    public Object value;

    /**
     * Stores both arguments unchanged, so the caller is responsible for pairing kind with a value
     * of the type later calls cast to.
     */
    public CompatHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public static String shortKey(String key) {
        // Removes the six-character short prefix for log text, for example "gcm.n.title" becomes
        // "title"; any other key, including the long "gcm.notification." form, is returned
        // unchanged.
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /* Number of rows needed to lay out count items when each row holds span items. */
    public static int countRows(int count, int span) {
        // Column counts items placed in the current row and rows counts completed rows; with span
        // of 1 or more, column reaches span before it can exceed it, so the else branch runs only
        // when span is zero or negative.
        int column = 0;
        int rows = 0;
        for (int index = 0; index < count; index++) {
            if (++column == span) {
                rows++;
                column = 0;
            } else if (column > span) {
                rows++;
                column = 1;
            }
        }
        // A partly filled last row counts as one more row; for count 5 and span 2, rows reach 2
        // after items 2 and 4, item 5 leaves column at 1, and the result is 3. A count of 0
        // returns 0.
        return column > 0 ? rows + 1 : rows;
    }

    public static boolean isNotification(Bundle bundle) {
        // True only when the flag key holds exactly "1" under either prefix; an absent key gives
        // null, which equals nothing, so the result is false.
        return "1".equals(bundle.getString("gcm.n.e"))
                || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Returns a copy of the payload holding only keys that start with "google.c.a." plus "from".
     * The loop iterates the original's key set while removing from the copy, so it never changes
     * the set it is walking.
     */
    public Bundle analyticsBundle() {
        Bundle source;
        Bundle bundle = new Bundle(source = (Bundle) this.value);
        for (String key : source.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * Stores the raw JSON through the ConfigStore before parsing, so even text that later fails to
     * parse has already been persisted. Missing "config_v" or "cond_s" makes getInt or getString
     * throw JSONException, which is rethrown as ConfigException along with any other parse error.
     */
    public ConfigSnapshot parseConfig(String json) throws ConfigException {
        try {
            ((ConfigStore) this.value).persist(json);
            JSONObject root = new JSONObject(json);
            ValueBuilder builder = new ValueBuilder(9);
            builder.version = root.getInt("config_v");
            builder.condition = root.getString("cond_s");
            JSONObject config = root.optJSONObject("config");
            if (config != null) {
                Iterator keys = config.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    Object value = config.get(key);
                    // Nested objects and arrays are kept as their JSON text, while strings,
                    // numbers and booleans keep the types JSONObject returned.
                    if ((value instanceof JSONObject) || (value instanceof JSONArray)) {
                        value = value.toString();
                    }
                    // The builder takes the value first and the key second.
                    builder.put(value, key);
                }
            }
            // Segments are optional; when absent, builder.segments is not assigned. Each segment
            // value is read with getString, which converts numbers and booleans to text.
            JSONObject segments = root.optJSONObject("segments");
            if (segments != null) {
                HashMap hashMap = new HashMap(segments.length());
                Iterator segmentKeys = segments.keys();
                while (segmentKeys.hasNext()) {
                    String segment = (String) segmentKeys.next();
                    hashMap.put(segment, segments.getString(segment));
                }
                builder.segments = hashMap;
            }
            return new ConfigSnapshot(builder);
        } catch (JSONException e) {
            throw new ConfigException(e);
        }
    }

    /**
     * Reports for every virtual view and action that nothing was performed.
     */
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Reads the whole file in 16 KiB chunks into memory and parses it as JSON. Any IOException or
     * JSONException, including a missing file, produces an empty object, so every field falls back
     * to its default and the status index becomes 0.
     */
    public PersistedInstallationEntry readEntry() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getFile())) {
                while (true) {
                    // read returns -1 at end of file, which ends the loop and triggers parsing of
                    // everything collected.
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(stream.toString());
                        break;
                    }
                    stream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        // The null fallback makes absent keys come back as null rather than an empty string, which
        // matches writeEntry, where null fields are left out of the JSON.
        String fid = object.optString("Fid", null);
        int statusIndex = object.optInt("Status", 0);
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        // The stored integer is an index into the array returned by Enums.values(5); an index
        // outside that array throws ArrayIndexOutOfBoundsException before the entry is built.
        int status = Enums.values(5)[statusIndex];
        // A status that maps to 0 is rejected, so a read that fell back to defaults ends in
        // NullPointerException rather than an entry.
        if (status == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        String missing;
        if (status == 0) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // The constructor takes expiresInSecs before tokenCreationEpochInSecs, the reverse of the
        // order they are read above.
        return new PersistedInstallationEntry(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
    }

    /**
     * Picks the view that should receive input: the target itself when it is a text editor or in
     * edit mode (focusing it first), otherwise whatever currently has focus in its window, and as
     * a last resort the window's content view. Work is posted only if that view's window has
     * focus, as a ViewAction built with kind 2 that runs later on the view's message queue.
     */
    public void showKeyboard() {
        View target = (View) this.value;
        if (target != null) {
            View view;
            if (!target.isInEditMode() && !target.onCheckIsTextEditor()) {
                view = target.getRootView().findFocus();
            } else {
                // Focus is requested before posting so that the queued action runs against a
                // focused editor.
                target.requestFocus();
                view = target;
            }
            if (view == null) {
                view = target.getRootView().findViewById(android.R.id.content);
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(new ViewAction(2, view));
            }
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu also closes its root menu, passing false as the closeAllMenus
        // argument.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).mParentMenu.getRootMenu().close(false);
        }
        // The close is then forwarded to the presenter's own callback, if one is set.
        MenuPresenter.Callback callback = ((ActionMenuPresenter) this.value).mCallback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public ClipData getClip() {
        // Delegates to the wrapped platform ContentInfo; this needs a kind-20 instance.
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public ContentInfoCompat build() {
        // Builds the platform object from the held ContentInfo.Builder (the kind-19 constructor)
        // and wraps the result in a kind-20 holder inside ContentInfoCompat.
        return new ContentInfoCompat(new CompatHolder(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        ((CascadingMenuPopup) this.value).mSubMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItemImpl item) {
        // Cancels every pending hover task, finds the menu among the menus currently shown, and
        // returns if it is not shown. Otherwise it schedules a HoverEnterTask 200 ms later with
        // the menu as token. For showing menus A, B and C, hovering in B gives index 1, and C is
        // passed as the next menu; hovering in C passes null.
        CascadingMenuPopup popup = (CascadingMenuPopup) this.value;
        Handler handler = popup.mSubMenuHoverHandler;
        // A null token removes every pending callback and message on the handler, not just those
        // for this menu.
        handler.removeCallbacksAndMessages(null);
        List arrayList = popup.mShowingMenus;
        int size = arrayList.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((CascadingMenuPopup.CascadingMenuInfo) arrayList.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        int next = index + 1;
        handler.postAtTime(new CascadingMenuPopup.HoverEnterTask(this, next < arrayList.size() ? (CascadingMenuPopup.CascadingMenuInfo) arrayList.get(next) : null, item, menu), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        ActionMenuPresenter presenter = (ActionMenuPresenter) this.value;
        // The presenter's own root menu is not treated as a submenu, so false is returned without
        // calling the callback.
        if (menu == presenter.mMenu) {
            return false;
        }
        ((SubMenuBuilder) menu).mItem.getClass();
        presenter.getClass();
        MenuPresenter.Callback callback = presenter.mCallback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        // Logs the same line for every diagnostic code and ignores both arguments.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public String[] getSupportedFeatures() {
        // Features advertised to the WebView boundary layer; declaring the array-buffer feature is
        // what allows onPostMessage to receive binary payloads.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    /**
     * Logs a name for each known result code, with codes 6 to 8 casting data to Throwable so the
     * error is logged with it. Codes 9, 12 and above, and any other value take the default branch,
     * which logs an empty message. Every code is then passed to the ProfileInstallReceiver held in
     * value.
     */
    @Override
    public void onResultReceived(int code, Object data) {
        switch (code) {
            case 1:
                Log.d("ProfileInstaller", "RESULT_INSTALL_SUCCESS");
                break;
            case 2:
                Log.d("ProfileInstaller", "RESULT_ALREADY_INSTALLED");
                break;
            case 3:
                Log.d("ProfileInstaller", "RESULT_UNSUPPORTED_ART_VERSION");
                break;
            case 4:
                Log.d("ProfileInstaller", "RESULT_NOT_WRITABLE");
                break;
            case 5:
                Log.d("ProfileInstaller", "RESULT_DESIRED_FORMAT_UNSUPPORTED");
                break;
            case 6:
                Log.e("ProfileInstaller", "RESULT_BASELINE_PROFILE_NOT_FOUND", (Throwable) data);
                break;
            case 7:
                Log.e("ProfileInstaller", "RESULT_IO_EXCEPTION", (Throwable) data);
                break;
            case 8:
                Log.e("ProfileInstaller", "RESULT_PARSE_EXCEPTION", (Throwable) data);
                break;
            case 10:
                Log.d("ProfileInstaller", "RESULT_INSTALL_SKIP_FILE_SUCCESS");
                break;
            case 11:
                Log.d("ProfileInstaller", "RESULT_DELETE_SKIP_FILE_SUCCESS");
                break;
            default:
                Log.d("ProfileInstaller", "");
                break;
        }
        ((ProfileInstallReceiver) this.value).setResultCode(code);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ((ContentInfo.Builder) this.value).setLinkUri(uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public void setFlags(int flags) {
        ((ContentInfo.Builder) this.value).setFlags(flags);
    }

    /**
     * Appends one form-encoded pair to the held StringBuilder, adding '&' only when the builder
     * already has content. The key is written as given, and only the value is URL-encoded.
     * Starting empty, appendParam(5, "a") then appendParam("x y", "b") yields "a=5&b=x+y".
     */
    public void appendParam(Object param, String key) {
        StringBuilder sb = (StringBuilder) this.value;
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key);
        sb.append('=');
        try {
            sb.append(URLEncoder.encode(param.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this wrapper exists only to
            // satisfy the checked exception.
            throw new RuntimeException(e);
        }
    }

    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        // Provides no node for any virtual view id.
        return null;
    }

    public StoreResponse execute(StoreRequest request) throws InterruptedException {
        // Makes sure the client is initialized, then blocks the calling thread in runBlocking
        // until the RequestTask finishes. The last task argument is 1 when the request key has a
        // Lookups entry and 0 otherwise, and the call must not be made on a thread that may not
        // block.
        StoreClient client = (StoreClient) this.value;
        client.getClass();
        client.ensureInitialized();
        LookupEntry entry = Lookups.find(request.key);
        if (entry == null) {
            return (StoreResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RequestTask(client, request, null, 0));
        }
        return (StoreResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RequestTask(client, request, null, 1));
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        try {
            // The message arrives as a reflection handle and is cast to the boundary interface
            // before any field is read.
            WebMessageBoundaryInterface webMessage = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface.class,
                    message);
            // Each transferred port is wrapped in its own WebMessagePortImpl, built with 19,
            // around the cast port interface.
            InvocationHandler[] ports = webMessage.getPorts();
            WebMessagePortImpl[] portHolders = new WebMessagePortImpl[ports.length];
            for (int index = 0; index < ports.length; index++) {
                InvocationHandler port = ports[index];
                WebMessagePortImpl holder = new WebMessagePortImpl(19);
                holder.mBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePortBoundaryInterface.class, port);
                portHolders[index] = holder;
            }
            WebMessageCompat received;
            // When the WebView supports array buffers, the payload type decides the wrapper: 0 is
            // read as a string, 1 as a byte array, and any other type leaves received null so the
            // message is ignored. Older WebViews deliver only string data.
            if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupportedByWebView()) {
                WebMessagePayloadBoundaryInterface payload = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class,
                        webMessage.getMessagePayload());
                int type = payload.getType();
                if (type != 0) {
                    if (type != 1) {
                        received = null;
                    } else {
                        received = new WebMessageCompat(payload.getAsArrayBuffer());
                    }
                } else {
                    received = new WebMessageCompat(3, payload.getAsString());
                }
            } else {
                received = new WebMessageCompat(3, webMessage.getData());
            }
            if (received != null) {
                IsomorphicObjectBoundaryInterface proxyBoundary = BoundaryInterfaceReflectionUtil.castToSuppLibClass(JsReplyProxyBoundaryInterface.class,
                        replyProxy);
                // getOrCreatePeer returns the peer already attached to this boundary object, or
                // builds one through the CallableTask, so repeated messages from the same frame
                // reuse one reply proxy.
                JavaScriptReplyProxyImpl proxy = (JavaScriptReplyProxyImpl) proxyBoundary.getOrCreatePeer(new CallableTask(1, proxyBoundary));
                MainActivity activity = ((ActivityBridge) this.value).activity;
                // Only messages from the main frame are acted on, and the reply proxy the activity
                // keeps is replaced only by those.
                if (isMainFrame) {
                    activity.replyProxy = proxy;
                    Object parsed;
                    // Any exception while reading or parsing the data, for example text that is
                    // not a JSON object, becomes a failure value, and the message is dropped after
                    // the instanceof check below. Null data returns from the method at once.
                    try {
                        String data = received.getData();
                        if (data == null) {
                            return;
                        }
                        parsed = new JSONObject(data);
                    } catch (Throwable e) {
                        parsed = ResultKt.createFailure(e);
                    }
                    JSONObject object = (JSONObject) (parsed instanceof Failure ? null : parsed);
                    if (object != null) {
                        // optString yields an empty string when "op" is absent, so such messages
                        // fall through to the default branch.
                        String op = object.optString("op");
                        if (op != null) {
                            switch (op) {
                                case "inCall":
                                    {
                                        boolean on = object.optBoolean("on");
                                        String rawTitle = object.optString("title");
                                        // The call title is cut to at most 80 characters before it
                                        // goes into the service intent.
                                        String title = StringsKt.take(rawTitle, 80);
                                        boolean wantsVideo = object.optBoolean("video");
                                        // The flag is updated before either branch so that the
                                        // activity reflects the latest request even if starting
                                        // the service fails.
                                        activity.inCall = on;
                                        if (on) {
                                            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                            // The foreground call service starts only when
                                            // microphone permission is already granted, and video
                                            // is requested only if the page asked for it and
                                            // camera permission is granted as well. A failure to
                                            // start is caught and discarded.
                                            if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                                                Context context = activity.getMiqApp();
                                                boolean video = wantsVideo
                                                        && ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
                                                try {
                                                    context.startForegroundService(new Intent(context,
                                                            CallService.class).putExtra("video", video)
                                                            .putExtra("title", title));
                                                } catch (Throwable e) {
                                                    ResultKt.createFailure(e);
                                                }
                                            }
                                            // On Android 12 and later, Bluetooth connect
                                            // permission is requested at most once, because
                                            // wasRequested and markRequested share the "bt"
                                            // marker.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                    && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED
                                                    && !activity.wasRequested("bt")) {
                                                activity.markRequested("bt");
                                                activity.bluetoothPermissionLauncher.launch("android.permission.BLUETOOTH_CONNECT");
                                            }
                                            break;
                                        }
                                        // Turning a call off stops the service, marks the call
                                        // inactive and lets the screen sleep again, in that order.
                                        Context context = activity.getMiqApp();
                                        context.stopService(new Intent(context, CallService.class));
                                        activity.setCallActive(false);
                                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                        break;
                                    }
                                case "retryPush":
                                    {
                                        PushManager push = activity.getMiqApp().getPush();
                                        // Token states are cleared while holding the list's lock,
                                        // but listeners are invoked after the lock is released;
                                        // each listener's exception is swallowed, so one failure
                                        // does not stop the rest.
                                        synchronized (push.tokenStates) {
                                            push.tokenStates.clear();
                                        }
                                        for (Function0 listener : push.tokenStateListeners) {
                                            try {
                                                listener.invoke();
                                            } catch (Throwable e) {
                                                ResultKt.createFailure(e);
                                            }
                                        }
                                        // Tokens are resent after the listeners run, and the
                                        // refreshed capabilities are then posted back to the page.
                                        push.resendTokens();
                                        activity.postToWeb("caps", activity.buildCapsJson());
                                        break;
                                    }
                                case "secure":
                                    // A missing "on" reads as false, which clears the secure flag.
                                    if (object.optBoolean("on")) {
                                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                                        break;
                                    }
                                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                                    break;
                                case "hello":
                                    {
                                        // Replies with the version first and then the
                                        // capabilities; put can throw JSONException, which the
                                        // outer catch rethrows unchanged.
                                        activity.postToWeb("hello", new JSONObject().put("version", "2.2.0").toString());
                                        activity.postToWeb("caps", activity.buildCapsJson());
                                        break;
                                    }
                                case "theme":
                                    {
                                        // The "dark" value defaults to true when absent. A color
                                        // that Color.parseColor rejects, including an absent one
                                        // read as an empty string, falls back to one of two fixed
                                        // colors chosen by dark.
                                        boolean dark = object.optBoolean("dark", true);
                                        String colorText = object.optString("color");
                                        Object parsedColor;
                                        try {
                                            parsedColor = Color.parseColor(colorText);
                                        } catch (Throwable e) {
                                            parsedColor = ResultKt.createFailure(e);
                                        }
                                        Integer color = (Integer) (parsedColor instanceof Failure ? null : parsedColor);
                                        int background;
                                        if (color != null) {
                                            background = color;
                                        } else if (dark) {
                                            background = -16053745;
                                        } else {
                                            background = -592900;
                                        }
                                        // The same color is applied to the root view, the window
                                        // decor and the WebView when it exists, before the theme
                                        // mode is applied.
                                        activity.root.setBackgroundColor(background);
                                        activity.getWindow().getDecorView().setBackgroundColor(background);
                                        WebView webView = activity.webView;
                                        if (webView != null) {
                                            webView.setBackgroundColor(background);
                                        }
                                        activity.applyTheme(dark);
                                        break;
                                    }
                                case "appReady":
                                    activity.onAppReady();
                                    break;
                                case "requestNotify":
                                    {
                                        // When notifications are already enabled, this repeats the
                                        // retryPush refresh and reports "granted". Otherwise, on
                                        // Android 13 and later with the permission state
                                        // "default", the system prompt is launched; in every other
                                        // case the notification settings screen opens and the
                                        // current state is posted.
                                        if (NotificationManagerCompat.from(activity.getMiqApp()).areNotificationsEnabled()) {
                                            PushManager push = activity.getMiqApp().getPush();
                                            synchronized (push.tokenStates) {
                                                push.tokenStates.clear();
                                            }
                                            for (Function0 listener : push.tokenStateListeners) {
                                                try {
                                                    listener.invoke();
                                                } catch (Throwable e) {
                                                    ResultKt.createFailure(e);
                                                }
                                            }
                                            push.resendTokens();
                                            activity.postToWeb("notify", "granted");
                                            activity.postToWeb("caps", activity.buildCapsJson());
                                            break;
                                        }
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.notificationPermissionState().equals("default")) {
                                            activity.markRequested("notify");
                                            activity.notifyPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                                            break;
                                        }
                                        activity.openSettings("notifications");
                                        activity.postToWeb("notify", activity.notificationPermissionState());
                                        break;
                                    }
                                case "settings":
                                    {
                                        activity.openSettings(object.optString("value"));
                                        break;
                                    }
                                case "session":
                                    {
                                        String sessionJson = object.optString("value");
                                        // A blank or whitespace-only value means logout; anything
                                        // else is decoded as a session and treated as a login.
                                        if (StringsKt.isBlank(sessionJson)) {
                                            MiqApp app = activity.getMiqApp();
                                            // The stored push providers are captured before the
                                            // session is cleared, so the logout task still
                                            // receives them.
                                            ArrayList targets = app.getPush().getStoredProviders();
                                            SessionStore store = app.getRepo().sessionStore;
                                            Pair loggedOut;
                                            // The session and its "web" flag are read and cleared
                                            // inside one lock on the store, so no other holder of
                                            // that lock sees a half-cleared state. When no session
                                            // is stored, logout does nothing further.
                                            synchronized (store) {
                                                Session session = store.getSession();
                                                if (session == null) {
                                                    loggedOut = null;
                                                } else {
                                                    boolean web = store.prefs.getBoolean("web", false);
                                                    store.clear();
                                                    loggedOut = new Pair(session, web);
                                                }
                                            }
                                            if (loggedOut == null) {
                                                break;
                                            }
                                            MiqRepository repository = app.getRepo();
                                            // In-memory caches for calls, threads and push
                                            // preferences are dropped, so nothing from the old
                                            // account survives into the next login.
                                            repository.callCache.clear();
                                            repository.threadCache.clear();
                                            repository.pushPrefsCache = null;
                                            app.stopService(new Intent(app, CallService.class));
                                            NotificationManager manager = app.getSystemService(NotificationManager.class);
                                            StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
                                            ArrayList<StatusBarNotification> toCancel = new ArrayList<>();
                                            for (StatusBarNotification notification : activeNotifications) {
                                                // Every active notification except the one with id
                                                // 4003 is collected first and then cancelled by tag
                                                // and id.
                                                if (notification.getId() != 4003) {
                                                    toCancel.add(notification);
                                                }
                                            }
                                            int size = toCancel.size();
                                            int index = 0;
                                            while (index < size) {
                                                StatusBarNotification notification = toCancel.get(index);
                                                index++;
                                                manager.cancel(notification.getTag(), notification.getId());
                                            }
                                            // The remaining logout work runs as a coroutine in the
                                            // app scope, started with the old session and web
                                            // flag, the app and the captured providers.
                                            BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(loggedOut, app, targets, null, 4));
                                            break;
                                        }
                                        Object parsedSession;
                                        try {
                                            parsedSession = (Session) PrettyJsonPrinter.printer.decodeFromString((DeserializationStrategy) Session.Companion.serializer(), sessionJson);
                                        } catch (Throwable e) {
                                            parsedSession = ResultKt.createFailure(e);
                                        }
                                        // A value that fails to decode is ignored without any
                                        // state being changed.
                                        Session session = (Session) (parsedSession instanceof Failure ? null : parsedSession);
                                        if (session == null) {
                                            break;
                                        }
                                        SessionStore store = activity.getMiqApp().getRepo().sessionStore;
                                        // Objects.equals treats two null ids as the same user. The
                                        // same user is re-saved only when the stored session
                                        // already came from the web; otherwise the existing
                                        // session is kept.
                                        boolean sameUser = Objects.equals(activity.getMiqApp().getRepo().getUserId(), session.getUser().getId());
                                        if (sameUser && !store.prefs.getBoolean("web", false)) {
                                            break;
                                        }
                                        // The web flag and the new session are written under the
                                        // store's lock.
                                        synchronized (store) {
                                            SharedPreferences.Editor editor = store.prefs.edit();
                                            editor.putBoolean("web", true);
                                            editor.apply();
                                            store.saveSession(session);
                                        }
                                        MiqApp app = activity.getMiqApp();
                                        String accessToken = session.getAccessToken();
                                        long version = app.getRepo().sessionStore.version;
                                        Long syncedVersion = app.deviceSessionVersion;
                                        // The version is recorded before the upload is launched,
                                        // so a repeated message carrying the same store version
                                        // does not start a second upload.
                                        if (syncedVersion == null || syncedVersion.longValue() != version) {
                                            app.deviceSessionVersion = version;
                                            BuildersKt.launch(app.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SessionTimeoutTask().uploadDeviceSession(app, accessToken, version, (Continuation) continuation));
                                        }
                                        // Login for a different user, while the activity is still
                                        // alive, asks for notification permission once on Android
                                        // 13 and later and then resolves a push distributor. Both
                                        // nested catches discard any failure.
                                        if (!sameUser && !activity.isFinishing() && !activity.isDestroyed()) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                                    && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
                                                    && !activity.wasRequested("notify")) {
                                                activity.markRequested("notify");
                                                activity.notifyPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                                            }
                                            try {
                                                PushManager push = activity.getMiqApp().getPush();
                                                try {
                                                    DistributorResolver.resolve(activity, new ActionHandler(7, push));
                                                } catch (Throwable e) {
                                                    ResultKt.createFailure(e);
                                                }
                                            } catch (Throwable e) {
                                                ResultKt.createFailure(e);
                                            }
                                        }
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, escapes unchanged through sneakyThrow even though the
            // interface method declares none.
            throw sneakyThrow(thrown);
        }
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    public boolean getBoolean(String key) {
        // Returns true for "1" or for "true" in any letter case; a missing key gives null, which
        // is false.
        String text = getString(key);
        return "1".equals(text) || Boolean.parseBoolean(text);
    }

    public File getFile() {
        // Double-checked under this object's lock; a null file ends in NullPointerException, so
        // readEntry and writeEntry both need value set to a File first.
        if ((File) this.value == null) {
            synchronized (this) {
                if ((File) this.value == null) {
                    throw null;
                }
            }
        }
        return (File) this.value;
    }

    public Integer getInteger(String key) {
        String text = getString(key);
        // Missing or empty text returns null; "12" returns 12, while "1.5" or "abc" logs a warning
        // and returns null.
        if (!TextUtils.isEmpty(text)) {
            try {
                return Integer.valueOf(Integer.parseInt(text));
            } catch (NumberFormatException unused) {
                Log.w("NotificationParams", "Couldn't parse value of " + shortKey(key) + "(" + text + ") into an int");
            }
        }
        return null;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.value).setExtras(bundle);
    }

    public JSONArray getJsonArray(String key) {
        String text = getString(key);
        // Missing or empty text returns null, and malformed JSON logs a warning and also returns
        // null, so callers cannot tell the two cases apart.
        if (!TextUtils.isEmpty(text)) {
            try {
                return new JSONArray(text);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + shortKey(key) + ": " + text + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Only kind 20 holds a ContentInfo, so every other kind uses Object's default text.
        return this.kind != 20 ? super.toString() : "ContentInfoCompat{" + (ContentInfo) this.value + "}";
    }

    /**
     * A literal value under key wins. Otherwise key plus "_loc_key" names a string resource in
     * packageName, and key plus "_loc_args" may hold a JSON array of format arguments, each
     * element converted with optString so 5 becomes "5". A missing resource or too few arguments
     * logs a warning and returns null. For example, a loc key naming a resource with a %1$s
     * placeholder and args ["5"] returns that resource text with "5" substituted.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String text = getString(key);
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        // The derived keys go through getString as well, so they get the same short-to-long prefix
        // fallback.
        String locKey = getString(key.concat("_loc_key"));
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        if (identifier == 0) {
            Log.w("NotificationParams",
                    shortKey(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        JSONArray array = getJsonArray(key.concat("_loc_args"));
        String[] args;
        if (array == null) {
            args = null;
        } else {
            int length = array.length();
            args = new String[length];
            for (int index = 0; index < length; index++) {
                args[index] = array.optString(index);
            }
        }
        if (args == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, args);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams",
                    "Missing format argument for " + shortKey(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                    e);
            return null;
        }
    }

    public String getString(String key) {
        Bundle bundle = (Bundle) this.value;
        // The long prefix is used only when the short key is absent and the long form exists; for
        // "gcm.n.body" stored only as "gcm.notification.body", the latter is read. A key with
        // neither form returns null.
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.") && bundle.containsKey(key.replace("gcm.n.", "gcm.notification."))) {
            key = key.replace("gcm.n.", "gcm.notification.");
        }
        return bundle.getString(key);
    }

    public void hideKeyboard() {
        View view = (View) this.value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Overwrites the file with the entry as JSON, storing status by its ordinal so readEntry can
     * index back into Enums.values(5). JSONObject.put with a null value leaves the key out, which
     * readEntry's null fallbacks turn back into null. Any IO or JSON failure is silently dropped,
     * leaving the file possibly unchanged or partly written.
     */
    public void writeEntry(PersistedInstallationEntry entry) {
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.fid);
            object.put("Status", Enums.ordinal(entry.status));
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            try (FileOutputStream output = new FileOutputStream(getFile())) {
                output.write(object.toString().getBytes("UTF-8"));
            }
        } catch (IOException | JSONException e) {
            return;
        }
    }

    public CompatHolder(View view) {
        this.kind = 22;
        // On Android 11 and later the platform keyboard controller is used; earlier versions get a
        // kind-21 holder around the view, which is what showKeyboard and hideKeyboard cast to
        // View.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SoftwareKeyboardControllerCompat.Impl30 controller = new SoftwareKeyboardControllerCompat.Impl30(21, view);
            controller.mView = view;
            this.value = controller;
        } else {
            this.value = new CompatHolder(21, view);
        }
    }

    public CompatHolder(Serializable serializable) {
        this.kind = 15;
        this.value = serializable;
    }

    public CompatHolder(Bundle bundle) {
        this.kind = 24;
        // Keeps its own copy, so keys added or removed later in the caller's bundle do not show up
        // in the notification readers.
        this.value = new Bundle(bundle);
    }

    public CompatHolder(EventSource source) {
        this.kind = 14;
    }

    public CompatHolder(int kind) {
        // Kinds 9, 13, 16 and 26 get a fresh default value, with 9 supplying the StringBuilder
        // that appendParam writes into; every other kind leaves value null until it is assigned
        // through the public field.
        this.kind = kind;
        switch (kind) {
            case 9:
                this.value = new StringBuilder();
                return;
            case 13:
                this.value = new LinkedHashSet<>();
                return;
            case 16:
                this.value = new SparseIntArray();
                new SparseIntArray();
                return;
            case 26:
                this.value = new AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19(this);
                return;
            default:
                return;
        }
    }

    public CompatHolder(PoolThreadFactory threadFactory) {
        this.kind = 11;
        // No core threads, no upper limit and a 60 second idle timeout. SynchronousQueue hands
        // each task straight to a thread, so a new thread is created whenever no idle one is free.
        this.value = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    public CompatHolder(ContentInfo info) {
        this.kind = 20;
        // getClass serves as a null check, so a null info throws here instead of on first use.
        info.getClass();
        this.value = info;
    }

    public CompatHolder(ClipData clipData, int source) {
        this.kind = 19;
        // The builder is completed by build(), which wraps the result as kind 20.
        this.value = new ContentInfo.Builder(clipData, source);
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown as is; the
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
