// Stand-in for the VK push SDK's stored analytics event (AAR only, minified b7).
package b7;

import java.util.Map;

public final class SessionEvent {
    public final String kind;
    public final Map<String, Object> params;
    public final long time;

    public SessionEvent(String kind, Map<String, Object> params, long time) {
        this.kind = kind;
        this.params = params;
        this.time = time;
    }
}
