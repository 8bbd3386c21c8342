// Stand-in for datatransport's SchedulerConfig.ConfigValue (not served): a priority's delay, its
// longest allowed delay and its flags.
package scheduling;

import java.util.Set;

public final class JobInfoConfig {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public JobInfoConfig(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
