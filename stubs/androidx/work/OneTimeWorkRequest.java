// Stand-in for androidx.work.OneTimeWorkRequest (WorkManager is served only as an AAR): a worker class
// and the delay before it runs.
package androidx.work;

import java.util.concurrent.TimeUnit;

/**
 * Unlike WorkManager's request, this stub keeps only the worker class and delay: no id, tags,
 * constraints or input data.
 */
public final class OneTimeWorkRequest {
    final Class<? extends ListenableWorker> workerClass;
    final long delayMillis;

    OneTimeWorkRequest(Class<? extends ListenableWorker> workerClass, long delayMillis) {
        this.workerClass = workerClass;
        this.delayMillis = delayMillis;
    }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;
        private long delayMillis;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInitialDelay(long duration, TimeUnit unit) {
            this.delayMillis = unit.toMillis(duration);
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass, delayMillis);
        }
    }
}
