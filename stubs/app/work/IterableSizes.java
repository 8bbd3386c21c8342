// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under the readable name
// app.work.IterableSizes: hands on to it.
package app.work;

import kotlin.collections.CollectionsKt;

public final class IterableSizes {
    private IterableSizes() {
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
