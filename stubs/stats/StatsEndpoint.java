// Stand-in for the RuStore push SDK's statistics endpoint holder (AAR only): its configuration.
package stats;

public final class StatsEndpoint {
    public final Object config;

    public StatsEndpoint(Object config) {
        this.config = config;
    }
}
