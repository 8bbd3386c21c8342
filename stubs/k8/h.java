// Stand-in for kotlin.collections.ArraysKt (minified name k8.h): hands on to the real functions.
package k8;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class h {
    /* joinToString$default(byte[], separator, prefix, postfix, limit, truncated, transform, mask):
       the bits of mask take the defaults (2 prefix, 4 postfix, 8 limit, 16 truncated). */
    public static String l0(byte[] array, CharSequence separator, Function1 transform, int mask) {
        return ArraysKt.joinToString(array, separator, "", "", -1, "...", transform);
    }

    /* toSet(T[]) */
    public static Set n0(Object[] elements) {
        return ArraysKt.toSet(elements);
    }
}
