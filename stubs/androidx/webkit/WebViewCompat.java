// Stand-in for androidx.webkit.WebViewCompat's web message listener and for the WebView provider
// behind it (androidx.webkit is not served as a jar, and Robolectric's WebView has no provider).
// It keeps the listeners a WebView registers and lets a run post a message as a page of an
// allowed origin would; what the app replies lands in the registration's reply list.
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;

public final class WebViewCompat {
    /* The provider's optional features: without WEB_MESSAGE_ARRAY_BUFFER, messages come as strings. */
    public static final Set<String> PROVIDER_FEATURES = Collections.singleton("WEB_MESSAGE_LISTENER");

    private static final Map<WebView, List<Registration>> REGISTRATIONS = new WeakHashMap<>();

    private WebViewCompat() {
    }

    /* The real call wraps the listener in WebMessageListenerAdapter; the app bundles that adapter. */
    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
            WebMessageListenerBoundaryInterface listener) {
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.computeIfAbsent(webView, key -> new ArrayList<>())
                    .add(new Registration(jsObjectName, new HashSet<>(allowedOriginRules), listener));
        }
    }

    /*
     * The page at origin calls jsObjectName.postMessage(data). Returns the list the app's replies
     * go to, or null when no listener of that name allows the origin.
     */
    public static List<String> postFromPage(WebView webView, String jsObjectName, String origin, boolean isMainFrame,
            String data) {
        Registration found = null;
        synchronized (REGISTRATIONS) {
            for (Registration registration : REGISTRATIONS.getOrDefault(webView, Collections.emptyList())) {
                if (registration.jsObjectName.equals(jsObjectName)
                        && (registration.originRules.contains(origin) || registration.originRules.contains("*"))) {
                    found = registration;
                }
            }
        }
        if (found == null) {
            return null;
        }
        InvocationHandler message = (proxy, method, args) -> {
            switch (method.getName()) {
                case "getData":
                    return data;
                case "getPorts":
                    return new InvocationHandler[0];
                default:
                    return null;
            }
        };
        found.listener.onPostMessage(webView, message, Uri.parse(origin), isMainFrame, found.replyProxy);
        return found.replies;
    }

    private static final class Registration {
        final String jsObjectName;
        final Set<String> originRules;
        final WebMessageListenerBoundaryInterface listener;
        final List<String> replies = new CopyOnWriteArrayList<>();
        Object peer;

        /* One reply proxy a registration: it keeps the peer the app makes for it. */
        final InvocationHandler replyProxy = (proxy, method, args) -> {
            switch (method.getName()) {
                case "postMessage":
                    replies.add((String) args[0]);
                    return null;
                case "getOrCreatePeer":
                    synchronized (this) {
                        if (peer == null) {
                            peer = ((Callable<?>) args[0]).call();
                        }
                        return peer;
                    }
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    return "JsReplyProxy";
            }
        };

        Registration(String jsObjectName, Set<String> originRules, WebMessageListenerBoundaryInterface listener) {
            this.jsObjectName = jsObjectName;
            this.originRules = originRules;
            this.listener = listener;
        }
    }
}
