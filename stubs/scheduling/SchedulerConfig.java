// Stand-in for datatransport's SchedulerConfig (not served): the clock and each priority's config.
package scheduling;

import java.util.Map;

public final class SchedulerConfig {
    public final Object clock;
    public final Map values;

    public SchedulerConfig(Object clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
