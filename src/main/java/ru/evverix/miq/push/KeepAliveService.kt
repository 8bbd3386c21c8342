/*
 * Runs a foreground service that shows an ongoing notification and, while it lives, polls the
 * server from a coroutine. onStartCommand first builds the notification and enters the foreground
 * state. If that fails, the service stops itself and asks not to be restarted. Otherwise it
 * creates the coroutine scope only once, so repeated start commands do not launch extra polling
 * loops. onDestroy cancels that scope and clears it.
 */
package ru.evverix.miq.push

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.push.PushHandler
import ru.evverix.miq.MainActivity
import ru.evverix.miq.MiqApp
import ru.evverix.miq.R

/**
 * Foreground-служба для работы без push-сервисов: держит постоянное
 * уведомление и фоновую корутину, пока служба жива.
 */
class KeepAliveService : Service() {
    /**
     * This is null before the first successful start and again after onDestroy; a non-null value
     * means the polling loop has already been launched.
     */
    private var scope: CoroutineScope? = null

    /**
     * Returning null means the service cannot be bound; it can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Tapping the notification opens MainActivity, and FLAG_IMMUTABLE stops the sender from
        // changing that intent.
        val open = PendingIntent.getActivity(
            this, 9,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE,
        )
        val notification = NotificationCompat.Builder(this, "background")
            .setSmallIcon(R.drawable.miq_notification)
            .setContentTitle("MiQ на связи")
            .setContentText("Звонки и сообщения приходят без push-сервисов")
            .setContentIntent(open)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
        val fgsType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
        // Any exception from startForeground becomes started = false, so the service does not
        // crash.
        val started = runCatching {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                    startForeground(4003, notification, fgsType)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                    startForeground(4003, notification, fgsType)
                else -> startForeground(4003, notification)
            }
        }.isSuccess
        if (!started) {
            stopSelf()
            return START_NOT_STICKY
        }
        if (scope == null) {
            val app = applicationContext as MiqApp
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { newScope ->
                newScope.launch { keepAlive(app) }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance starts its own loop in onStartCommand.
        return START_STICKY
    }

    /**
     * Пока служба жива: каждые 5 с — входящий звонок с сервера и снятие показанного,
     * раз в 30 с — новые сообщения.
     */
    private suspend fun keepAlive(app: MiqApp) {
        // Zero makes the first pass with a signed-in user fetch messages at once. After that, a
        // fetch happens only once 30 000 ms have passed, so with 5 s passes it runs about every
        // sixth pass.
        var messagesAt = 0L
        while (currentCoroutineContext().isActive) {
            // Without a signed-in user nothing is polled, but the loop still waits 5 s and checks
            // again.
            if (app.repo.userId != null) {
                // A failure while fetching or handling a call only skips this round; it does not
                // end the loop or skip the message check.
                runCatching {
                    app.repo.fetchIncomingCall()?.let { call -> PushHandler.handleIncomingCall(app, call.id) }
                    PushHandler.handleCallEnd(app)
                }
                if (System.currentTimeMillis() - messagesAt >= 30_000) {
                    messagesAt = System.currentTimeMillis()
                    runCatching { PushHandler.notifyNewMessages(app, null) }
                }
            }
            // delay can be cancelled, so cancelling the scope in onDestroy ends the loop here or
            // at the isActive check.
            delay(5_000)
        }
    }

    override fun onDestroy() {
        scope?.cancel()
        scope = null
        super.onDestroy()
    }
}
