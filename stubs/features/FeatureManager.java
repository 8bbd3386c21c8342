// Stand-in for the RuStore push SDK's feature manager (AAR only): the type only.
package features;

public final class FeatureManager {
}
