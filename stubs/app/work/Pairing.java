// Stand-in for kotlin.collections.CollectionsKt.zip under the readable name app.work.Pairing: hands on to it.
package app.work;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Pairing {
    private Pairing() {
    }

    public static List zip(Iterable first, Iterable second) {
        return CollectionsKt.zip(first, second);
    }
}
