// Stand-in for the VK push SDK's stored analytics event (AAR only).
package analytics;

import java.util.Map;

public final class StoredEvent {
    public final String kind;
    public final Map<String, Object> params;
    public final long time;

    public StoredEvent(String kind, Map<String, Object> params, long time) {
        this.kind = kind;
        this.params = params;
        this.time = time;
    }
}
