// Stand-in for kotlin.collections.MapsKt (minified name k8.v_2): hands on to the real function.
package k8;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class v_2 {
    /* getValue */
    public static Object C(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }
}
