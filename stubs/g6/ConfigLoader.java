// Stand-in for the VK push SDK's feature config reader (AAR only, minified g6): every feature value by name.
package g6;

import java.util.LinkedHashMap;
import java.util.Map;

import v6.FeatureKey;
import v6.FeatureManager;

public final class ConfigLoader {
    private ConfigLoader() {
    }

    public static Map<String, String> load(FeatureManager featureManager) {
        Map<String, String> config = new LinkedHashMap<>();
        for (FeatureKey key : FeatureKey.values()) {
            config.put(key.name().toLowerCase(java.util.Locale.ROOT), featureManager.getString(key));
        }
        return config;
    }
}
