package app.push

import kotlin.coroutines.cancellation.CancellationException
import ru.evverix.miq.MiqApp
import ru.evverix.miq.data.Call

class FetchCallCoroutine(
    private val app: MiqApp,
    private val callId: String,
) {
    /**
     * Any exception but cancellation, which is thrown on, is returned as a failed Result.
     */
    suspend fun fetch() = runCatching { app.repo.fetchCallState(callId) }.onFailure { if (it is CancellationException) throw it }

    suspend fun fetchOrNull(): Call? = fetch().getOrNull()
}
