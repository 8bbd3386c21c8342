// Stand-in for a bundled SDK's event source (AAR only): only a parameter type.
package events;

public class EventSource {
}
