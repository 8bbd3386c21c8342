// Stand-in for kotlin.collections.ArraysKt.asList under the readable name app.work.ArrayViews: hands on to it.
package app.work;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayViews {
    private ArrayViews() {
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
