// Stand-in for the RuStore push SDK's arbiter fallback worker (AAR only): refreshes the SDK when the
// arbiter update did not finish in time.
package ru.rustore.sdk.pushclient.internal.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import lifecycle.InitChecker
import sdk.PushSdk

class ArbiterUpdateFallbackWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (!InitChecker.isInitialized(PushSdk.state)) return Result.retry()
        PushSdk.refresh(PushSdk.config(), true)
        return Result.success()
    }
}
