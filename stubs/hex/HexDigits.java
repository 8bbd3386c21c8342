// Stand-in for okio's internal decodeHexDigit under the readable name hex.HexDigits: the value of one
// hex digit.
package hex;

public final class HexDigits {
    private HexDigits() {
    }

    public static int decode(char c) {
        int digit = Character.digit(c, 16);
        if (digit < 0) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return digit;
    }
}
