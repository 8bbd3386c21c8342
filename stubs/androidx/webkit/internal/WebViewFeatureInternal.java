// Stand-in for androidx.webkit.internal.WebViewFeatureInternal (androidx.webkit is not served as a
// jar): the features the app names.
package androidx.webkit.internal;

public final class WebViewFeatureInternal {
    public static final ApiFeature WEB_MESSAGE_LISTENER = new ApiFeature("WEB_MESSAGE_LISTENER");
    public static final ApiFeature WEB_MESSAGE_ARRAY_BUFFER = new ApiFeature("WEB_MESSAGE_ARRAY_BUFFER");

    private WebViewFeatureInternal() {
    }
}
