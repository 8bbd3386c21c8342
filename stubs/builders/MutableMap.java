// Stand-in for kotlin.collections.builders.MapBuilder under the readable name builders.MutableMap: build
// returns the entries as a read-only map.
package builders;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MutableMap extends LinkedHashMap<String, Object> {
    public Map build() {
        return Collections.unmodifiableMap(this);
    }
}
