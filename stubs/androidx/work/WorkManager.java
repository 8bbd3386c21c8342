// Stand-in for androidx.work.WorkManager (WorkManager is served only as an AAR; its scheduler is
// the system's): a plain in-process scheduler. Unique periodic work runs on a background thread
// every interval; a retry runs it again after a 30 s backoff with the attempt count raised.
package androidx.work;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class WorkManager {
    /**
     * Every retry waits this fixed 30 s, whereas WorkManager's default backoff policy is
     * exponential, doubling from 30 s with each attempt.
     */
    private static final long BACKOFF_MILLIS = 30_000L;
    private static WorkManager instance;

    private final Context context;
    private final Map<String, ScheduledFuture<?>> unique = new HashMap<>();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });

    private WorkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager(context);
        }
        return instance;
    }

    public synchronized void enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy,
            PeriodicWorkRequest request) {
        // The policy argument is ignored, so every policy acts as KEEP here; WorkManager's REPLACE
        // would cancel the existing work and schedule the new request.
        if (unique.containsKey(name)) {
            return;  // KEEP: the work already scheduled stays.
        }
        schedule(name, request, request.intervalMillis, 0);
    }

    /* One run after the request's delay; a retry runs it again after the backoff. */
    public synchronized void enqueueUniqueWork(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
        if (policy == ExistingWorkPolicy.KEEP && unique.containsKey(name)) {
            return;
        }
        // Every policy other than KEEP replaces the pending work here; WorkManager's APPEND would
        // instead run the new work after the existing work.
        cancelUniqueWork(name);
        scheduleOnce(name, request, request.delayMillis, 0);
    }

    private synchronized void scheduleOnce(String name, OneTimeWorkRequest request, long delayMillis, int attempt) {
        unique.put(name, executor.schedule(() -> {
            ListenableWorker.Result result = runWorker(request.workerClass, attempt);
            synchronized (this) {
                if (result == ListenableWorker.Result.retry() && unique.containsKey(name)) {
                    scheduleOnce(name, request, BACKOFF_MILLIS, attempt + 1);
                } else {
                    unique.remove(name);
                }
            }
        }, delayMillis, TimeUnit.MILLISECONDS));
    }

    private ListenableWorker.Result runWorker(Class<? extends ListenableWorker> workerClass, int attempt) {
        try {
            return workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(attempt)).startWork();
        } catch (Throwable e) {
            return ListenableWorker.Result.failure();
        }
    }

    public synchronized void cancelUniqueWork(String name) {
        ScheduledFuture<?> future = unique.remove(name);
        if (future != null) {
            future.cancel(false);
        }
    }

    private synchronized void schedule(String name, PeriodicWorkRequest request, long delayMillis, int attempt) {
        unique.put(name, executor.schedule(() -> run(name, request, attempt), delayMillis, TimeUnit.MILLISECONDS));
    }

    private void run(String name, PeriodicWorkRequest request, int attempt) {
        ListenableWorker.Result result;
        try {
            ListenableWorker worker = request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(attempt));
            result = worker.startWork();
        } catch (Throwable e) {
            result = ListenableWorker.Result.failure();
        }
        synchronized (this) {
            if (!unique.containsKey(name)) {
                return;  // cancelled while running
            }
            if (result == ListenableWorker.Result.retry()) {
                schedule(name, request, BACKOFF_MILLIS, attempt + 1);
            } else {
                schedule(name, request, request.intervalMillis, 0);
            }
        }
    }
}
