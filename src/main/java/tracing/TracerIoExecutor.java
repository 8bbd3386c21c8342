/*
 * Wraps a cached thread pool whose threads come from TracerThreadFactory, named with the given
 * package and numbered from 0.
 */
package tracing;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class TracerIoExecutor {
    public final Executor executor;

    public TracerIoExecutor(String libraryPackageName) {
        final AtomicInteger atomicTid = new AtomicInteger(0);
        this.executor = Executors.newCachedThreadPool(new TracerThreadFactory(atomicTid, libraryPackageName));
    }
}
