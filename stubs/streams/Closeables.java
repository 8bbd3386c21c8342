// Stand-in for kotlin.io.CloseableKt.closeFinally under the readable name streams.Closeables: hands on
// to it.
package streams;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
