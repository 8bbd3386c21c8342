// Stand-in for androidx.webkit.internal.ConditionallySupportedFeature (androidx.webkit is not served as
// a jar).
package androidx.webkit.internal;

public interface ConditionallySupportedFeature {
}
