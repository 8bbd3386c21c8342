// Stand-in for kotlinx.coroutines.Job under the readable name coroutines.Job2: holds the launched job.
package coroutines;

import kotlinx.coroutines.Job;

public final class Job2 {
    public final Job job;

    public Job2(Job job) {
        this.job = job;
    }
}
