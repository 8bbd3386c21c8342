// Stand-in for okhttp3.internal.Util (minified name aa.c_2): c is checkOffsetAndCount.
package aa;

import okhttp3.internal.Util;

public final class c_2 {
    public static void c(long arrayLength, long offset, long count) {
        Util.checkOffsetAndCount(arrayLength, offset, count);
    }
}
