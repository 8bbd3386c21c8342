// Stand-in for kotlin.ranges.RangesKt.until (minified name h8.a_2): v builds the real IntRange and
// keeps its first (a) and last (b).
package h8;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class a_2 {
    public final int a;
    public final int b;

    private a_2(IntRange range) {
        this.a = range.getFirst();
        this.b = range.getLast();
    }

    /* until */
    public static a_2 v(int start, int endExclusive) {
        return new a_2(RangesKt.until(start, endExclusive));
    }
}
