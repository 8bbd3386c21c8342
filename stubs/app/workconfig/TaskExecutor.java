// Stand-in for androidx.work.impl.utils.taskexecutor.TaskExecutor (WorkManager is served only as an
// AAR): only passed along.
package app.workconfig;

public interface TaskExecutor {
}
