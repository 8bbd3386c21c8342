// Stand-in for kotlin.io.CloseableKt (minified name uc.f_2): g is closeFinally.
package uc;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class f_2 {
    public static void g(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
