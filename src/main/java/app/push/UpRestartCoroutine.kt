/*
 * Handles one UnifiedPush payload for UpService. A blank payload only triggers a new-message
 * check, and any other payload goes to PushHandler.onPush. handleWithTimeout cancels the work
 * after eight seconds.
 */
package app.push

import kotlinx.coroutines.withTimeout
import ru.evverix.miq.push.UpService

class UpRestartCoroutine(private val payload: String, private val service: UpService) {
    suspend fun handle(): Any? {
        // A blank payload only checks for new messages.
        if (payload.isBlank()) {
            return PushHandler.notifyNewMessages(service.app, null)
        }
        PushHandler.onPush(service.app, payload)
        return Unit
    }

    suspend fun handleWithTimeout() = withTimeout(8000) { handle() }
}
