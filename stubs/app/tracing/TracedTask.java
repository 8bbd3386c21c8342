// Stand-in for WorkManager's launchOperation body (WorkManager is served only as an AAR): runs the block
// on the executor and posts "SUCCESS", or the failure, to the operation state.
package app.tracing;

import androidx.lifecycle.MutableLiveData;
import androidx.work.Tracer;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class TracedTask implements Runnable {
    private final Executor executor;
    private final Function0 block;
    private final MutableLiveData state;

    public TracedTask(Executor executor, Tracer tracer, String label, Function0 block, MutableLiveData state) {
        this.executor = executor;
        this.block = block;
        this.state = state;
    }

    /* Stand-in for CallbackToFutureAdapter.getFuture (AAR only): starts the task at once. */
    public static void submit(Runnable task) {
        task.run();
    }

    @Override
    public void run() {
        executor.execute(() -> {
            try {
                block.invoke();
                state.postValue("SUCCESS");
            } catch (Throwable e) {
                state.postValue(e);
            }
        });
    }
}
