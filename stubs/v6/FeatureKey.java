// Stand-in for the VK push SDK's feature keys (AAR only, minified v6).
package v6;

public enum FeatureKey {
    DISABLED_EVENTS
}
