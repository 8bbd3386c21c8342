// Stand-in for the VK push SDK's dependency graph (AAR only, minified k7): one analytics database per process.
package k7;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppGraph {
    public static final AppGraph instance = new AppGraph();
    public final Lazy<SessionStore> sessionStore = LazyKt.lazy(SessionStore::new);

    public AppGraph get(Context context) {
        return this;
    }
}
