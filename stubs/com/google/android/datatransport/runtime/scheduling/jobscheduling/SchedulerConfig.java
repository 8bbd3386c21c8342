// Stand-in for datatransport's SchedulerConfig (served only as an AAR): the clock and each priority's
// config; its ConfigValue, a priority's delay, its longest allowed delay and its flags; and its Flag.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.Map;
import java.util.Set;

public final class SchedulerConfig {
    public final Object clock;
    public final Map values;

    public SchedulerConfig(Object clock, Map values) {
        this.clock = clock;
        this.values = values;
    }

    public static final class ConfigValue {
        public final long delta;
        public final long maxAllowedDelay;
        public final Set flags;

        public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
            this.delta = delta;
            this.maxAllowedDelay = maxAllowedDelay;
            this.flags = flags;
        }
    }

    public enum Flag {
        DEVICE_IDLE
    }
}
