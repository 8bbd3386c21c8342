// Stand-in for androidx.webkit.internal.ApiFeature (androidx.webkit is not served as a jar): the
// features the app names. None is in the framework's WebView; the stand-in provider
// (androidx.webkit.WebViewCompat) lists those it supports.
package app.push2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class FeatureSpec implements Feature {
    public static final Set<FeatureSpec> ALL_FEATURES = new HashSet<>(Arrays.asList(
            new FeatureSpec("WEB_MESSAGE_LISTENER"), new FeatureSpec("WEB_MESSAGE_ARRAY_BUFFER")));

    public final String name;

    private FeatureSpec(String name) {
        this.name = name;
    }

    public boolean isDefaultOn() {
        return false;
    }

    public boolean isOverridden() {
        return androidx.webkit.WebViewCompat.PROVIDER_FEATURES.contains(name);
    }
}
