package ru.evverix.miq.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.push3.PushHandler
import ru.evverix.miq.MiqApp

/** Фоновый опрос сервера через WorkManager. */
class PollWorker(c: Context, p: WorkerParameters) :
    CoroutineWorker(c, p) {
    override suspend fun doWork(): Result {
        val app = applicationContext as MiqApp
        // With no account, retry leaves the work scheduled under WorkManager's backoff instead of
        // finishing it.
        if (app.repo.currentAccount() == null) return Result.retry()

        PushHandler.handleCallEnd(app)

        val delivered = PushHandler.notifyNewMessages(app, null)

        // Retry when messages were delivered, success when none were.
        return if (delivered) Result.retry() else Result.success()
    }
}
