// Stand-in for androidx.webkit's lazy holder of the provider's feature list (androidx.webkit is not
// served as a jar).
package app.push2;

public final class FeatureRegistry {
    public static final FeatureFlags flags = new FeatureFlags();

    private FeatureRegistry() {
    }
}
