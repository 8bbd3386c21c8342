// Stand-in for the VK push SDK's analytics database (AAR only): its event table.
package analytics;

public final class AnalyticsDatabase {
    public final EventStore eventStore = new EventStore();
}
