// Stand-in for kotlin.collections.MapsKt (minified name app.work.v_2): hands on to the real functions.
package app.work;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class v_2 {
    /* mapCapacity */
    public static int D(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /* putAll(Map, Pair[]) */
    public static void H(Map map, Pair[] pairs) {
        MapsKt.putAll(map, pairs);
    }
}
