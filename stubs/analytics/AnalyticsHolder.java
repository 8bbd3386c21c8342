// Stand-in for the VK push SDK's analytics holder (AAR only): its logger and config encoder.
package analytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import log.Logger;

public final class AnalyticsHolder {
    public static final Logger logger = new Logger("Analytics");
    public static final Lazy<ConfigEncoder> encoder = LazyKt.lazy(ConfigEncoder::new);

    private AnalyticsHolder() {
    }
}
