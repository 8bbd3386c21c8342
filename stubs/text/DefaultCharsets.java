// Stand-in for kotlin.text.Charsets.UTF_8 under the readable name text.DefaultCharsets: hands on to it.
package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class DefaultCharsets {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private DefaultCharsets() {
    }
}
