/*
 * Keeps one push token per provider in private shared preferences and tracks each provider's
 * registration state in tokenStates, tagged with the session version read when the change began.
 * saveToken stores a token and either registers it or marks the provider failed. updateState drops
 * stale results and notifies listeners. Network work runs in coroutines on an IO scope. start
 * probes the provider classes, starts UnifiedPush and the poll worker, then re-registers every
 * stored token.
 */
package app.push

import android.content.Intent
import app.sessions.SessionTimeoutTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.evverix.miq.MiqApp
import ru.evverix.miq.data.MiqRepository
import ru.evverix.miq.push.KeepAliveService
import unifiedpush.startUnifiedPush
import java.util.concurrent.CopyOnWriteArraySet

class PushManager(@JvmField val app: MiqApp, val repo: MiqRepository) {
    /**
     * SupervisorJob keeps one failed sync coroutine from cancelling the others on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val prefs = app.getSharedPreferences("miq_push", android.content.Context.MODE_PRIVATE)
    val syncMutex = Mutex()
    @JvmField val tokenStates = java.util.LinkedHashMap<String, Registration>()
    @JvmField val tokenStateListeners = CopyOnWriteArraySet<() -> Unit>()

    private val providers = listOf(
        Pair("fcm", "ru.evverix.miq.push.fcm.FcmPush"),
        Pair("hms", "ru.evverix.miq.push.hms.HmsPush"),
        Pair("rustore", "ru.evverix.miq.push.rustore.RustorePush"),
    )

    fun getToken(provider: String): String? = prefs.getString("t_$provider", null)

    fun saveToken(provider: String, token: String?) {
        // Unknown provider names are ignored, so nothing is stored for them.
        if (provider !in listOf("fcm", "hms", "rustore", "unifiedpush")) return
        val oldToken = getToken(provider)
        val editor = prefs.edit()
        if (token == null) editor.remove("t_$provider") else editor.putString("t_$provider", token)
        editor.apply()
        if (token != null) {
            // The old token is passed on only when it differs from the new one.
            registerToken(provider, token, oldToken?.takeIf { it != token })
        } else {
            val generation = repo.sessionStore.version
            // A cleared token marks the provider failed. If a token was stored before, it is
            // handed to VersionedContentSync.
            updateState(provider, generation, null, "failed")
            if (oldToken != null) scope.launch { VersionedContentSync(this@PushManager, generation, provider, oldToken)() }
        }
    }

    fun updateState(provider: String, generation: Long, token: String?, state: String) {
        // Results from an older session are discarded. For example, a sync that read version 3 is
        // ignored once logout has moved the version to 4, or when no user is signed in.
        if (repo.userId == null || repo.sessionStore.version != generation) return
        // An update carrying a token is dropped if a newer token has replaced it in prefs
        // meanwhile.
        if (token != null && getToken(provider) != token) return
        synchronized(tokenStates) {
            tokenStates[provider] = Registration(token, generation, state)
        }
        // Listeners run outside the lock, and each listener's exception is swallowed so the others
        // still run.
        tokenStateListeners.forEach { runCatching { it() } }
    }

    fun registerToken(provider: String, token: String, oldToken: String? = null) {
        val accountId = repo.userId ?: return
        val generation = repo.sessionStore.version
        synchronized(tokenStates) {
            val current = tokenStates[provider]
            // A repeat call for the same generation and token is skipped while it is pending or
            // ready. A failed state allows a retry.
            if (current?.generation == generation && current.token == token &&
                (current.state == "pending" || current.state == "ready")
            ) return
        }
        updateState(provider, generation, token, "pending")
        scope.launch { ProductContentSync(this@PushManager, accountId, generation, provider, token, oldToken)() }
    }

    fun resendTokens() {
        for (item in getStoredProviders()) registerToken(item.first, item.second)
    }

    fun start() {
        for (item in providers) {
            val (name, className) = item
            // Providers whose class cannot be loaded are skipped.
            val clazz = runCatching { Class.forName(className) }.getOrNull() ?: continue
            val generation = repo.sessionStore.version
            val ok = runCatching {
                // The static start(Context) counts as started only if it returns true. An
                // exception or any non-Boolean result counts as false.
                clazz.getMethod("start", android.content.Context::class.java).invoke(null, app) as? Boolean ?: false
            }.getOrDefault(false)
            if (ok && getToken(name) == null) {
                updateState(name, generation, null, "pending")
                scope.launch { SessionTimeoutTask().failPending(this@PushManager, name, generation) }
            }
        }
        // UnifiedPush is on unless up_enabled is false. Its endpoint arrives through saveToken.
        if (prefs.getBoolean("up_enabled", true) && getToken("unifiedpush") == null) {
            runCatching { startUnifiedPush(app) { endpoint -> saveToken("unifiedpush", endpoint) } }
        }
        runCatching { ru.evverix.miq.push.PollWorker.schedule(app) }
        if (prefs.getBoolean("keep_alive", false) && PushHandler.isForeground) {
            runCatching { app.startForegroundService(Intent(app, KeepAliveService::class.java)) }
        }
        // This runs last. registerToken's duplicate check stops tokens already pending or ready
        // from being sent twice.
        resendTokens()
    }

    fun getStoredProviders(): ArrayList<Pair<String, String>> = arrayListOf<Pair<String, String>>().apply {
        for (name in listOf("fcm", "hms", "rustore", "unifiedpush")) {
            getToken(name)?.let { add(Pair(name, it)) }
        }
    }

    suspend fun unregisterProviders(providers: ArrayList<Pair<String, String>>, accessToken: String) {
        // Failures are swallowed per provider, so one failed unregister does not stop the rest.
        syncMutex.withLock {
            for (item in providers) {
                runCatching { repo.unregisterDevice(item.first, item.second, accessToken) }
            }
        }
    }
}
