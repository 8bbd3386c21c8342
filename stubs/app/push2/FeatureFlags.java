// Stand-in for androidx.webkit's WebView provider feature list holder (androidx.webkit is not served as
// a jar): only read into a local.
package app.push2;

public final class FeatureFlags {
}
