// Stand-in for a bundled SDK's remote config builder (AAR only): version, condition, values and
// segments of a config.
package config;

import java.util.HashMap;
import java.util.Map;

public final class ValueBuilder {
    public final int kind;
    public int version;
    public String condition;
    public final Map<String, Object> values = new HashMap<>();
    public Map segments;

    public ValueBuilder(int kind) {
        this.kind = kind;
    }

    public void put(Object value, String key) {
        values.put(key, value);
    }
}
