// Stand-in for the VK push SDK's scheduler (AAR only, minified bd): runs work on its executor.
package bd;

import java.util.concurrent.Executor;

public final class Dispatcher implements Executor {
    public final Executor executor;

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
