package ru.evverix.miq.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.push.PushHandler
import ru.evverix.miq.MiqApp
import java.util.concurrent.TimeUnit

/** Фоновый опрос сервера через WorkManager. */
class PollWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = applicationContext as MiqApp
        // With no account, retry leaves the work scheduled under WorkManager's backoff instead of
        // finishing it.
        if (app.repo.userId == null) return Result.retry()

        PushHandler.handleCallEnd(app)

        val delivered = PushHandler.notifyNewMessages(app, null)

        // notifyNewMessages is false only when the chat list could not be fetched: retry then.
        return if (delivered) Result.success() else Result.retry()
    }

    companion object {
        /** Ставит фоновый опрос раз в 15 минут; уже поставленный остаётся как есть. */
        fun schedule(context: Context) {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "miq-poll", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(PollWorker::class.java, 15, TimeUnit.MINUTES).build(),
            )
        }
    }
}
