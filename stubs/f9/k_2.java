// Stand-in for kotlin.text.StringsKt (minified name f9.k_2): hands on to the real functions.
package f9;

import kotlin.text.StringsKt;

public final class k_2 {
    /* isBlank */
    public static boolean R(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /* trim */
    public static CharSequence b0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
