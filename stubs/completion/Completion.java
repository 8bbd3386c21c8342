// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (served only as an AAR):
// completes its future.
package completion;

import java.util.concurrent.CompletableFuture;

public final class Completion {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean complete(Object value) {
        return future.complete(value);
    }
}
