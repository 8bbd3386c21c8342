// Stand-in for the VK push SDK's feature config encoder (AAR only): prefixes each feature
// name, so feature values cannot clash with event parameters.
package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigEncoder {
    public Map<String, Object> encode(Map<String, String> config) {
        Map<String, Object> encoded = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            encoded.put("feature_" + entry.getKey(), entry.getValue());
        }
        return encoded;
    }
}
