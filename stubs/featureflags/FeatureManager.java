// Stand-in for the VK push SDK's feature manager (AAR only): feature values by key, "" when unset.
package featureflags;

import java.util.Map;

public final class FeatureManager {
    public final Map<FeatureKey, String> values;

    public FeatureManager(Map<FeatureKey, String> values) {
        this.values = values;
    }

    public String getString(FeatureKey key) {
        String value = values.get(key);
        return value != null ? value : "";
    }
}
