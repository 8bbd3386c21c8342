// Stand-in for kotlin.io.CloseableKt.closeFinally under the readable name streams.CloseUtils: hands on to it.
package streams;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
