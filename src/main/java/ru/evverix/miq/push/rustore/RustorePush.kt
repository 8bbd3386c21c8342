/*
 * Starts and stops RuStore push for this process and forwards received tokens to PushReceiver.
 * start initializes the SDK at most once, guarded by the initialized flag and @Synchronized. It
 * then launches a ConnectionTask on the SDK scope and registers a listener that broadcasts the
 * token within the app package. stop launches the same kind of task with a last argument of 0
 * instead of 1, and ignores failures.
 */
package ru.evverix.miq.push.rustore

import android.app.Application
import android.content.Context
import android.content.Intent
import client.ConnectionTask
import client.RuStoreSdk
import app.push.subscription.SubscriptionCompleter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ClientLogger
import sdk.PushSdk
import task.PushTokenTask

/** Методы стандартной инициализации RuStore SDK. */
internal object RustorePush {
    /**
     * This value is sent as the provider extra, and PushReceiver accepts it as one of its allowed
     * providers.
     */
    const val PROVIDER = "rustore"

    // Инициализация SDK выполняется один раз за процесс.
    private var initialized = false

    /**
     * Запускает RuStore push. Возвращает false, если project id не задан
     * или SDK бросил исключение.
     */
    @JvmStatic
    @Synchronized
    fun start(context: Context): Boolean {
        if ("YOUR_RUSTORE_PROJECT_ID".isBlank()) return false
        val app = context.applicationContext as Application
        return try {
            if (!initialized) {
                PushSdk.init(
                    app,
                    "YOUR_RUSTORE_PROJECT_ID",
                    ClientLogger("RuStorePushClient", 1),
                )
                // The flag is set only after init returns, so a failed init is tried again on the
                // next start call.
                initialized = true
            }
            val task = PushTokenTask()
            val completer = SubscriptionCompleter(task)
            RuStoreSdk.scope.launch(Dispatchers.IO, block = ConnectionTask(completer, null, 1))
            // The token is broadcast only when the task succeeds; an exception thrown while
            // setting up makes start return false.
            task.addOnSuccessListener({ token: String -> sendToken(app, token) }, null)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun stop(context: Context) {
        if ("YOUR_RUSTORE_PROJECT_ID".isBlank()) return
        try {
            val task = PushTokenTask()
            val completer = SubscriptionCompleter(task)
            RuStoreSdk.scope.launch(Dispatchers.IO, block = ConnectionTask(completer, null, 0))
        } catch (e: Exception) {
            // ignore
        }
    }

    /** Передаём токен в [ru.evverix.miq.push.PushReceiver] внутренним broadcast'ом. */
    private fun sendToken(context: Context, token: String) {
        // setPackage keeps delivery inside this app, so only its own PushReceiver gets the token,
        // and that receiver drops tokens outside 8..4096 characters.
        context.sendBroadcast(
            Intent("ru.evverix.miq.PUSH")
                .setPackage(context.packageName)
                .putExtra("kind", "token")
                .putExtra("provider", PROVIDER)
                .putExtra("token", token),
        )
    }
}
