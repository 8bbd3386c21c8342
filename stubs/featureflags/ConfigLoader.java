// Stand-in for the VK push SDK's feature config reader (AAR only): every feature value by name.
package featureflags;

import java.util.LinkedHashMap;
import java.util.Map;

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
