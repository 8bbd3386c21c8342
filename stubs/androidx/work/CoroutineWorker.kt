// Stand-in for androidx.work.CoroutineWorker (WorkManager is served only as an AAR): startWork runs
// the suspending doWork to its end, off the main thread.
package androidx.work

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result

    override fun startWork(): Result = runBlocking(Dispatchers.Default) { doWork() }
}
