package app.push3

import ru.evverix.miq.MiqApp
import ru.evverix.miq.data.Call

class FetchCallCoroutine(
    private val app: MiqApp,
    private val accountId: String,
) {
    /**
     * Any exception, cancellation included, is returned as a failed Result.
     */
    suspend fun fetch() = runCatching { app.repo.fetchCallState(accountId) }

    suspend fun fetchOrNull(): Call? = fetch().getOrNull()
}
