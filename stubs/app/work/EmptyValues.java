// Stand-in for kotlin.collections.EmptyList under the readable name app.work.EmptyValues: hands on to it.
package app.work;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyValues {
    public static final List EMPTY_LIST = CollectionsKt.emptyList();

    private EmptyValues() {
    }
}
