// Stand-in for the minifier's int-valued enums (constants 1..n) under the readable name enums.Enums:
// values and ordinal.
package enums;

public final class Enums {
    private Enums() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
