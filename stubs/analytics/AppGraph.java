// Stand-in for the VK push SDK's dependency graph (AAR only): one analytics database per process.
package analytics;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppGraph {
    public static final AppGraph instance = new AppGraph();
    public final Lazy<AnalyticsDatabase> database = LazyKt.lazy(AnalyticsDatabase::new);

    public AppGraph get(Context context) {
        return this;
    }
}
