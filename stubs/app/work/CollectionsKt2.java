// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault under the readable name
// app.work.CollectionsKt2: hands on to it.
package app.work;

import kotlin.collections.CollectionsKt;

public final class CollectionsKt2 {
    private CollectionsKt2() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
