// Stand-in for kotlin.text.Charsets (minified name f9.Charsets): a is UTF_8.
package f9;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
