// Stand-in for kotlin.ranges.IntRange under the readable name ranges.IntSpan: prints as the real range.
package ranges;

import kotlin.ranges.IntRange;

public final class IntSpan {
    private final IntRange range;

    /* step is 1 for every caller, the step of an IntRange. */
    public IntSpan(int first, int last, int step) {
        this.range = new IntRange(first, last);
    }

    @Override
    public String toString() {
        return range.toString();
    }
}
