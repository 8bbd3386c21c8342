// Stand-in for kotlin.collections.MapsKt.toMap(Iterable<Pair>) under the readable name
// app.work.MapConversions: hands on to it.
package app.work;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class MapConversions {
    private MapConversions() {
    }

    public static Map toMap(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }
}
