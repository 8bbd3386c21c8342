// Stand-in for the VK push SDK's analytics holder (AAR only, minified pc): its logger and config encoder.
package pc;

import kotlin.Lazy;
import kotlin.LazyKt;
import log.Logger;

public final class AnalyticsHolder {
    public static final Logger logger = new Logger("Analytics");
    public static final Lazy<ConfigEncoder> encoder = LazyKt.lazy(ConfigEncoder::new);

    private AnalyticsHolder() {
    }
}
