// Stand-in for the VK push SDK's event timing store (AAR only): last time per event class.
package analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TimingsStore {
    public final Map<String, Long> timings = new ConcurrentHashMap<>();
}
