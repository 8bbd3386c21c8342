// Stand-in for the VK push SDK's analytics database (AAR only, minified k7): its event table.
package k7;

public final class SessionStore {
    public final EventStore serviceHolder = new EventStore();
}
