package binder

import android.os.Binder
import app.push.UpRestartCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.evverix.miq.push.UpService
import unifiedpush.endpointHandler

/** What [UpService] hands to the UnifiedPush connector: new endpoints and messages from the distributor. */
class UpBinder(private val service: UpService) : Binder() {
    fun onNewEndpoint(endpoint: String) {
        // Without a handler from startUnifiedPush (a token was already stored), the endpoint is saved directly.
        endpointHandler?.invoke(endpoint) ?: service.app.getPush().saveToken("unifiedpush", endpoint)
    }

    fun onMessage(content: ByteArray) {
        scope.launch { runCatching { UpRestartCoroutine(String(content), service).handleWithTimeout() } }
    }

    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
