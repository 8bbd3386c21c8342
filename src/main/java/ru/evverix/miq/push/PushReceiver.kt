package ru.evverix.miq.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.push.PushHandler
import ru.evverix.miq.MiqApp

/**
 * Принимает внутренний broadcast `ru.evverix.miq.PUSH` от push-провайдеров
 * (fcm, hms, rustore): сохраняет токен или обрабатывает wake-сообщение.
 */
class PushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "ru.evverix.miq.PUSH") return
        val app = context.applicationContext as MiqApp
        val provider = intent.getStringExtra("provider") ?: return
        // Only these three providers are accepted; RustorePush sends "rustore".
        if (provider !in setOf("fcm", "hms", "rustore")) return
        when (intent.getStringExtra("kind")) {
            "token" -> app.push.saveToken(
                provider,
                intent.getStringExtra("token")?.takeIf { it.length in 8..4096 },
            )
            "wake" -> intent.getStringExtra("data")?.let { data ->
                val result = goAsync()
                scope.launch { handleWake(result, app, data) }
            }
        }
    }

    /** Hands the wake data to PushHandler (off the main thread), then finishes the broadcast. */
    private suspend fun handleWake(result: PendingResult, app: MiqApp, data: String) {
        try {
            runCatching { PushHandler.onPush(app, data) }
        } finally {
            result.finish()
        }
    }

    /**
     * Android creates a new receiver for each broadcast, so the scope lives in the companion,
     * shared for the whole process.
     */
    companion object {
        // Общая область для обработки wake-сообщений за пределами onReceive.
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
