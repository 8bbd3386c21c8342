// Stand-in for kotlin.collections.EmptyMap under the readable name app.work.EmptyMap: hands on to
// MapsKt.emptyMap.
package app.work;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMap() {
    }
}
