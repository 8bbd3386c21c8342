// Stand-in for the VK push SDK's analytics event (AAR only): a kind and its parameters.
package analytics;

import java.util.Map;

public class Event {
    public final String kind;
    public final Map<String, Object> params;

    public Event(String kind, Map<String, Object> params) {
        this.kind = kind;
        this.params = params;
    }

    public Map<String, Object> parameters() {
        return params;
    }
}
