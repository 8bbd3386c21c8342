// Stand-in for kotlin.collections.EmptyMap under the readable name app.work.Defaults: hands on to MapsKt.emptyMap.
package app.work;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class Defaults {
    public static final Map EMPTY_MAP = MapsKt.emptyMap();

    private Defaults() {
    }
}
