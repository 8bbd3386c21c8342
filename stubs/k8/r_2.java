// Stand-in for kotlin.collections.EmptyList (minified name k8.r_2): a is the real empty list.
package k8;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class r_2 {
    public static final List a = CollectionsKt.emptyList();
}
