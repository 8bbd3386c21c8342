package app.push

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.chat.net.PrettyJsonPrinter
import app.chat.net.ApiException
import app.utils.ViewUtilsBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import ru.evverix.miq.MainActivity
import ru.evverix.miq.MiqApp
import ru.evverix.miq.R
import java.io.IOException

/**
 * Обработка push-событий и показ уведомлений о звонках, конференциях
 * и новых сообщениях.
 */
object PushHandler {

    /**
     * Read without the lock in the fast-path checks and in handleCallEnd, so writes made under the
     * mutex must be visible across threads.
     */
    @Volatile
    private var recentCall: Pair<String, Long>? = null  // (callId, ts)
    private val mutex = Mutex()

    // Id событий в push принимаются только в формате UUID 8-4-4-4-12.
    private val uuidPattern = Regex(
        "^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$",
        RegexOption.IGNORE_CASE,
    )

    // Приложение считается на переднем плане, если процесс не ниже STARTED.
    val isForeground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState
            .isAtLeast(Lifecycle.State.STARTED)

    /**
     * Входящий звонок (push t=call). Повторный пуш по тому же звонку в течение
     * минуты уведомление не дублирует.
     */
    suspend fun handleIncomingCall(context: Context, callId: String) {
        val app = context.applicationContext as MiqApp
        val me = app.repo.userId ?: return
        // Captured before any network wait, so the value passed on reflects the session at the
        // time the push arrived.
        val generation = app.repo.sessionStore.version
        if (isForeground) return
        recentCall?.let { (recentId, shownAt) ->
            if (recentId == callId && System.currentTimeMillis() - shownAt < 60_000) return
        }
        val result = withTimeoutOrNull(5_000) {
            runCatching { app.repo.fetchCallState(callId) }
        }
        val call = result?.getOrNull()
        val error = result?.exceptionOrNull()
        // Статус неизвестен (таймаут, сетевой сбой, код 0) — уведомление всё равно показываем
        val unknown = result == null || (error is IOException && error !is ApiException) ||
            (error as? ApiException)?.statusCode == 0
        // Skip when the fetch failed with a definite error and no call came back, or when the call
        // is outgoing or no longer ringing.
        if (call == null && !unknown || call != null && (call.outgoing || call.status != "ringing")) return

        // Checked again under the lock because two pushes for the same call can both pass the
        // first check while waiting on fetchCallState.
        mutex.withLock {
            recentCall?.let { (recentId, shownAt) ->
                if (recentId == callId && System.currentTimeMillis() - shownAt < 60_000) return
            }
            val shown = withContext(Dispatchers.Main) {
                ViewUtilsBase.showIncomingCall(app, me, generation, callId, call)
            }
            // If nothing was shown, the slot is cleared, so a later call_end for this id will not
            // show a missed-call notification.
            recentCall = if (shown) callId to System.currentTimeMillis() else null
        }
    }

    /**
     * Завершение звонка (push t=call_end). Уведомление о пропущенном звонке
     * показываем только если этот звонок был показан как входящий.
     */
    suspend fun handleMissedCall(context: Context, callId: String) {
        val app = context.applicationContext as MiqApp
        // Only the push that clears the matching slot goes on, so duplicate call_end pushes
        // produce at most one missed-call notification.
        val cleared = mutex.withLock {
            if (recentCall?.first == callId) {
                recentCall = null
                withContext(Dispatchers.Main) {
                    ViewUtilsBase.cancelIncomingCall(app)
                }
                true
            } else {
                false
            }
        }
        if (!cleared) return

        val call = withTimeoutOrNull(4_000) {
            runCatching { app.repo.fetchCallState(callId) }.getOrNull()
        }
        if (call != null && call.status == "missed" && !call.outgoing) {
            ViewUtilsBase.showMissedCallNotification(app, call)
        }
    }

    /**
     * Снимает показанный входящий звонок, если он больше не звонит.
     * Без статуса звонок считается живым ещё 45 секунд после показа.
     */
    suspend fun handleCallEnd(context: Context) {
        // This snapshot is taken without the lock; the network wait below happens before the lock
        // is taken.
        val snapshot = recentCall ?: return
        val app = context.applicationContext as MiqApp
        val call = withTimeoutOrNull(4_000) {
            runCatching { app.repo.fetchCallState(snapshot.first) }.getOrNull()
        }
        val status = call?.status
        val elapsed = System.currentTimeMillis() - snapshot.second
        // With no status, the call counts as live for 45 s: shown 30 s ago means keep it, shown 50
        // s ago means cancel it. With a status, only "ringing" keeps it.
        val skip = if (status == null) elapsed < 45_000 else status == "ringing"
        if (skip) return
        val cleared = mutex.withLock {
            // The whole pair is compared, so a re-show of the same id with a newer timestamp also
            // counts as a different call.
            if (recentCall != snapshot) {
                false  // за это время показан уже другой звонок
            } else {
                recentCall = null
                withContext(Dispatchers.Main) {
                    ViewUtilsBase.cancelIncomingCall(app)
                }
                true
            }
        }
        if (cleared && call != null && call.status == "missed" && !call.outgoing) {
            ViewUtilsBase.showMissedCallNotification(app, call)
        }
    }

    /**
     * Приглашение в конференцию (push t=conf). Не показываем, если конференция
     * своя или её нет в полученном списке; если список получить не удалось,
     * показываем.
     */
    suspend fun showConferenceNotification(context: Context, confId: String) {
        val app = context.applicationContext as MiqApp
        if (app.repo.userId == null || isForeground) return
        val list = runCatching { app.repo.getConfLive() }.getOrNull()
        val live = list?.firstOrNull { it.id == confId }
        // A null list means the fetch failed, and the notification is still shown with default
        // text.
        if (list != null && (live == null || live.mine)) return
        val title = live?.title?.takeIf { it.isNotBlank() } ?: "MiQ"
        val count = live?.count ?: 0
        // The same conference always maps to the same id and request code, so a repeat push
        // replaces the earlier notification. Different ids can collide on hashCode.
        val notifId = confId.hashCode()
        val pendingIntent = PendingIntent.getActivity(
            app, notifId, MainActivity.openIntent(app, "/chat?conf=$confId"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(app, "messages")
            .setSmallIcon(R.drawable.miq_notification)
            .setColor(0xFF9B5CFF.toInt())
            .setContentTitle("Конференция: $title")
            .setContentText(
                if (count > 0) "В комнате: $count · нажмите, чтобы войти"
                else "Вас зовут присоединиться"
            )
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_EVENT)
            .addAction(0, "Войти", pendingIntent)
            .setTimeoutAfter(15 * 60 * 1000L)
            .build()
        ViewUtilsBase.postNotificationIfAllowed(app, confId.hashCode(), notification)
    }

    /**
     * Разбор push-payload: поле t задаёт тип события, остальные поля — id в формате UUID.
     */
    suspend fun onPush(context: Context, payload: String) {
        // A malformed payload or a non-object payload is dropped silently.
        val json = runCatching { PrettyJsonPrinter.printer.parseToJsonElement(payload).jsonObject }.getOrNull()
            ?: return
        val type = json["t"]?.jsonPrimitive?.contentOrNull ?: return
        when (type) {
            "call_end" -> json["c"]?.jsonPrimitive?.contentOrNull
                ?.takeIf { uuidPattern.matches(it) }
                ?.let { callId -> handleMissedCall(context, callId) }
            "msg" -> json["g"]?.jsonPrimitive?.contentOrNull
                ?.takeIf { uuidPattern.matches(it) }
                ?.let { groupId ->
                    if (isForeground) return
                    // Если подробное уведомление не показано, показываем общее
                    val shown = notifyNewMessages(context, setOf(groupId))
                    // Here false means only that the chat list could not be fetched.
                    if (!shown) {
                        ViewUtilsBase.showMessageNotification(
                            context, groupId, "MiQ", true, "MiQ", "Новое сообщение", 1,
                        )
                    }
                }
            "call" -> json["c"]?.jsonPrimitive?.contentOrNull
                ?.takeIf { uuidPattern.matches(it) }
                ?.let { callId -> handleIncomingCall(context, callId) }
            "conf" -> json["c"]?.jsonPrimitive?.contentOrNull
                ?.takeIf { uuidPattern.matches(it) }
                ?.let { confId -> showConferenceNotification(context, confId) }
        }
    }

    /**
     * Уведомляет о непрочитанных сообщениях в чатах (только в [groupIds], если задано).
     * Возвращает false, только если список чатов получить не удалось.
     */
    suspend fun notifyNewMessages(context: Context, groupIds: Set<String>?): Boolean {
        val app = context.applicationContext as MiqApp
        // With no signed-in user this returns true, so the caller does not fall back to the
        // generic notification.
        val me = app.repo.userId ?: return true
        val generation = app.repo.sessionStore.version
        val groups = runCatching { app.repo.listMyChatGroups() }.getOrNull() ?: return false
        if (app.repo.userId != me) return true  // за время запроса сменился аккаунт
        val seen = app.getSharedPreferences("miq_seen", Context.MODE_PRIVATE)
        val prefs = app.repo.getPushPrefs()
        if (!prefs.messages) return true
        groups.forEach { group ->
            if (groupIds != null && !groupIds.contains(group.groupId)) return@forEach
            // The user id in the key keeps seen-state separate per account on the same device.
            val key = "$me:${group.groupId}"
            val lastSeen = seen.getString(key, null)
            // Последнее сообщение, о котором уже уведомили, хранится в miq_seen
            if (group.unread > 0 && group.lastMine != true && lastSeen != group.lastAt && !isForeground) {
                val shown = withContext(Dispatchers.Main) {
                    ViewUtilsBase.showChatNotification(app, me, generation, group, prefs)
                }
                // The key is stored only on success, so a notification that was not shown is
                // retried on the next push.
                if (shown) seen.edit { putString(key, group.lastAt) }
            }
        }
        return true
    }
}
