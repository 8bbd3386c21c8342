package app.push

import kotlinx.coroutines.withTimeout
import ru.evverix.miq.push.UpService

class UpRestartCoroutine(private val endpoint: String, private val service: UpService) {
    suspend fun restart(): Any? {
        // A blank endpoint only checks for new messages.
        if (endpoint.isBlank()) {
            return PushHandler.notifyNewMessages(service.app, null)
        }
        PushHandler.onPush(service.app, endpoint)
        return Unit
    }

    /**
     * Past 8000 ms this throws TimeoutCancellationException.
     */
    suspend fun restartAfterDelay() = withTimeout(8000) { restart() }
}
