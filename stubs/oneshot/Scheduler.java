// Stand-in for the VK push SDK's scheduler (AAR only): runs work on its executor.
package oneshot;

import java.util.concurrent.Executor;

public final class Scheduler implements Executor {
    public final Executor executor;

    public Scheduler(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
