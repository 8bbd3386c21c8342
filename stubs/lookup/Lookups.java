// Stand-in for a bundled store client's entry registry (AAR only): the entry registered for a key.
package lookup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Lookups {
    public static final Map<String, LookupEntry> ENTRIES = new ConcurrentHashMap<>();

    private Lookups() {
    }

    public static LookupEntry find(String key) {
        return key == null ? null : ENTRIES.get(key);
    }
}
