// Stand-in for kotlin.text.StringsKt.take under the readable name text.Texts: hands on to the
// Kotlin stdlib.
package text;

import kotlin.text.StringsKt;

public final class Texts {
    private Texts() {
    }

    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }
}
