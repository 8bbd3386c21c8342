// Stand-in for the VK push SDK's analytics sender interface (AAR only).
package analytics;

public interface EventSink {
    void record(Event event);
}
