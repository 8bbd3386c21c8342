// Stand-in for kotlin.collections.MapsKt (minified name app.work.v_2): hands on to the real function.
package app.work;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class v_2 {
    /* putAll(Map, Pair[]) */
    public static void H(Map map, Pair[] pairs) {
        MapsKt.putAll(map, pairs);
    }
}
