// Stand-in for kotlin.collections.CollectionsKt.getLastIndex under the readable name
// app.work.ListExtensions: hands on to it.
package app.work;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListExtensions {
    private ListExtensions() {
    }

    public static int getLastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }
}
