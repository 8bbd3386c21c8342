// Stand-in for kotlin.collections.EmptyMap (minified name k8.s_2): a is the real empty map.
package k8;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class s_2 {
    public static final Map a = MapsKt.emptyMap();
}
