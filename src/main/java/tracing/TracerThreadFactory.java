/*
 * Names each new thread "tracer-io-<package>-<n>". It takes n from a counter that may be shared,
 * so names stay distinct across every factory using that counter.
 */
package tracing;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class TracerThreadFactory implements ThreadFactory {
    public final AtomicInteger tidCounter;
    public final String packageName;

    public TracerThreadFactory(AtomicInteger tidCounter, String packageName) {
        this.tidCounter = tidCounter;
        this.packageName = packageName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement returns the current value before raising it, so the first thread gets 0,
        // and concurrent calls never receive the same number.
        int tid = tidCounter.getAndIncrement();
        return new Thread(runnable, "tracer-io-" + packageName + "-" + tid);
    }
}
