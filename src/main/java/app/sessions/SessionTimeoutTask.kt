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

    suspend fun expire(app: MiqApp, sessionId: String, ticket: Long) {
        try {
            val miqApi = app.repo.requestExecutor
            val session: Session = ApiClient.executeOnIo { miqApi.fetchSession(sessionId) }
            val accepted = app.repo.sessionStore.saveSessionIfVersion(ticket, session)
            if (accepted) {
                app.getPush().resendTokens()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other exceptions are swallowed; errors propagate
        } finally {
            val currentWatchdog = app.cachedLong
            // Clear the cached value only if it still holds this ticket, so a newer ticket is
            // never wiped. This runs even when the fetch fails.
            if (currentWatchdog == ticket) {
                app.cachedLong = null
            }
        }
    }

    suspend fun failPending(push: PushManager, sessionId: String, ticket: Long) {
        delay(25000L)
        val registrations = push.tokenStates
        val latest = synchronized(registrations) {
            push.tokenStates[sessionId]
        }
        // Mark failed only if the entry is still this ticket's pending one with no token. A newer
        // ticket or any other state is left alone.
        if (latest == Registration(null, ticket, "pending")) {
            push.updateState(sessionId, ticket, null, "failed")
        }
    }
}

/** What [SessionTimeoutTask.watch] calls when its time is up. */
internal interface SessionOwner {
    val onTimeout: () -> Unit
}
