// Stand-in for the Kotlin compiler's data-class toString helper (minified in the SDK): appends the
// value and the closing character, and returns the text.
package app.push.internal;

public final class HashUtils {
    private HashUtils() {
    }

    public static String appendAndClose(StringBuilder builder, String value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
