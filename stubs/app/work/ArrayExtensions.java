// Stand-in for kotlin.collections.ArraysKt.joinToString$default (ByteArray) under the readable name
// app.work.ArrayExtensions: hands on to ArraysKt.joinToString. The callers' mask 30 leaves prefix, postfix,
// limit and truncated at their defaults.
package app.work;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class ArrayExtensions {
    private ArrayExtensions() {
    }

    public static String joinToString(byte[] bytes, CharSequence separator, Function1 transform, int defaultsMask) {
        return ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }
}
