// Stand-in for the VK push SDK's event timing store (AAR only, minified g6): last time per event class.
package g6;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TimingsStore {
    public final Map<String, Long> timings = new ConcurrentHashMap<>();
}
