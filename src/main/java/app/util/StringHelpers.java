package app.util;

/**
 * Shared helpers that the compiled code calls in place of repeated inline sequences.
 */
public abstract class StringHelpers {
    /** One step of a 31-multiplier hash: (total + value.hashCode()) * multiplier. */
    public static int hashStep(String value, int total, int multiplier) {
        return (value.hashCode() + total) * multiplier;
    }

    /** prefix followed by the number, as a string template builds it. */
    public static String numbered(int number, String prefix) {
        return prefix + number;
    }
}
