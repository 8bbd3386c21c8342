package app.sessions

import app.push.PushManager
import app.push.Registration
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import ru.evverix.miq.MiqApp
import ru.evverix.miq.data.ApiClient
import ru.evverix.miq.data.Session

internal class SessionTimeoutTask {

    suspend fun watch(scope: CoroutineScope, timeoutMs: Long, owner: SessionOwner) {
        delay(timeoutMs)
        // Throws if the scope was cancelled during the delay, so the timeout never fires.
        scope.coroutineContext.ensureActive()
        val watchdogJob = scope.coroutineContext[Job]
        // A scope without a Job counts as active
        val isStillCurrent = watchdogJob?.isActive ?: true
        if (isStillCurrent) {
            owner.onTimeout.invoke()
        }
    }

    suspend fun uploadDeviceSession(app: MiqApp, accessToken: String, version: Long) {
        try {
            val miqApi = app.repo.requestExecutor
            val session: Session = ApiClient.executeOnIo { miqApi.fetchDeviceSession(accessToken) }
            val accepted = app.repo.sessionStore.saveSessionIfVersion(version, session)
            if (accepted) {
                app.getPush().resendTokens()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other exceptions are swallowed; errors propagate
        } finally {
            val pendingVersion = app.deviceSessionVersion
            // Clear the pending version only if it is still this one, so a newer version is
            // never wiped. This runs even when the fetch fails.
            if (pendingVersion == version) {
                app.deviceSessionVersion = null
            }
        }
    }

    suspend fun failPending(push: PushManager, provider: String, generation: Long) {
        delay(25000L)
        val registrations = push.tokenStates
        val latest = synchronized(registrations) {
            push.tokenStates[provider]
        }
        // Mark failed only if the entry is still this generation's pending one with no token. A
        // newer generation or any other state is left alone.
        if (latest == Registration(null, generation, "pending")) {
            push.updateState(provider, generation, null, "failed")
        }
    }
}

/** What [SessionTimeoutTask.watch] calls when its time is up. */
internal interface SessionOwner {
    val onTimeout: () -> Unit
}
