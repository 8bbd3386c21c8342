// Stand-in for the VK push SDK's analytics sender interface (AAR only, minified b6).
package b6;

public interface EventSink {
    void record(Event event);
}
