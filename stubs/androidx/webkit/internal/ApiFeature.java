// Stand-in for androidx.webkit.internal.ApiFeature (androidx.webkit is not served as a jar): the
// features the app names. None is in the framework's WebView; LAZY_HOLDER holds the features the
// WebView provider lists (the stand-in provider is androidx.webkit.WebViewCompat).
package androidx.webkit.internal;

import androidx.webkit.WebViewCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ApiFeature implements ConditionallySupportedFeature {
    private final String mPublicFeatureValue;

    ApiFeature(String publicFeatureValue) {
        this.mPublicFeatureValue = publicFeatureValue;
    }

    /* The features of WebViewFeatureInternal. */
    public static Set<ApiFeature> values() {
        return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(WebViewFeatureInternal.WEB_MESSAGE_LISTENER,
                WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER)));
    }

    public String getPublicFeatureName() {
        return mPublicFeatureValue;
    }

    public boolean isSupportedByFramework() {
        return false;
    }

    public boolean isSupportedByWebView() {
        return LAZY_HOLDER.WEBVIEW_APK_FEATURES.contains(mPublicFeatureValue);
    }

    public static final class LAZY_HOLDER {
        public static final Set<String> WEBVIEW_APK_FEATURES = WebViewCompat.PROVIDER_FEATURES;

        private LAZY_HOLDER() {
        }
    }
}
