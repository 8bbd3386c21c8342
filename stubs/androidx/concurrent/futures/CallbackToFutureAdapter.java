// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter (served only as an AAR): its
// Completer, which completes its future, and SafeFuture, the future a Completer belongs to (only a
// parameter type).
package androidx.concurrent.futures;

import java.util.concurrent.CompletableFuture;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {
    }

    public static final class Completer<T> {
        private final CompletableFuture<T> future = new CompletableFuture<>();

        public boolean set(T value) {
            return future.complete(value);
        }
    }

    public static final class SafeFuture<T> {
    }
}
