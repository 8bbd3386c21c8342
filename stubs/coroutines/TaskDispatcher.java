// Stand-in for androidx.work's coroutine task dispatcher (AAR only): the context its work runs in.
package coroutines;

import kotlin.coroutines.CoroutineContext;

public final class TaskDispatcher {
    public final CoroutineContext context;

    public TaskDispatcher(CoroutineContext context) {
        this.context = context;
    }
}
