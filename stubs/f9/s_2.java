// Stand-in for kotlin.text.StringsKt (minified name f9.s_2): hands on to the real functions.
package f9;

import kotlin.text.StringsKt;

public final class s_2 {
    /* equals(String, String, ignoreCase) */
    public static boolean D(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /* startsWith(String, String, ignoreCase) */
    public static boolean H(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
