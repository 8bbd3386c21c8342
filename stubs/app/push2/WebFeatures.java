// Stand-in for androidx.webkit's WebViewFeatureInternal (androidx.webkit is not served as a jar):
// a feature of the WebView provider. The stand-in provider (androidx.webkit.WebViewCompat) lists
// the features it supports.
package app.push2;

public final class WebFeatures {
    public static final WebFeatures MESSAGE_PAYLOAD = new WebFeatures("WEB_MESSAGE_ARRAY_BUFFER");

    public final String name;

    private WebFeatures(String name) {
        this.name = name;
    }

    public boolean isSupported() {
        return androidx.webkit.WebViewCompat.PROVIDER_FEATURES.contains(name);
    }
}
