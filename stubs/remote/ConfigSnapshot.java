// Stand-in for a bundled SDK's parsed remote config (AAR only): what the builder held.
package remote;

import config.ValueBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigSnapshot {
    public final int version;
    public final String condition;
    public final Map<String, Object> values;
    public final Map segments;

    public ConfigSnapshot(ValueBuilder builder) {
        this.version = builder.version;
        this.condition = builder.condition;
        this.values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        this.segments = builder.segments == null ? Collections.emptyMap() : builder.segments;
    }
}
