package a2;

/**
 * Shared helpers that the compiled code calls in place of repeated inline sequences.
 */
public abstract class k_2 {
    /** One step of a 31-multiplier hash: (total + s.hashCode()) * multiplier. */
    public static int b(String s, int total, int multiplier) {
        return (s.hashCode() + total) * multiplier;
    }

    /** prefix followed by the number, as a string template builds it. */
    public static String c(int number, String prefix) {
        return prefix + number;
    }
}
