// Stand-in for the VK push SDK's feature keys (AAR only).
package featureflags;

public enum FeatureKey {
    DISABLED_EVENTS
}
