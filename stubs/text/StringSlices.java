// Stand-in for kotlin.text.StringsKt.substringAfterLast under the readable name text.StringSlices:
// hands on to it.
package text;

import kotlin.text.StringsKt;

public final class StringSlices {
    private StringSlices() {
    }

    public static String afterLast(String text, char delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }
}
