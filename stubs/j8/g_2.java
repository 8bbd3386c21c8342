// Stand-in for kotlin.Pair (minified name j8.g_2): a is first, b is second; toPair gives the real Pair.
package j8;

import kotlin.Pair;

public final class g_2 {
    public final Object a;
    public final Object b;

    public g_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    public Pair toPair() {
        return new Pair(a, b);
    }
}
