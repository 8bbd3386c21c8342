// Stand-in for androidx.webkit.internal.ConditionallySupportedFeature (androidx.webkit is not served as
// a jar).
package app.push2;

public interface Feature {
}
