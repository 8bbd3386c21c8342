package tasks

import kotlinx.coroutines.CoroutineScope
import ru.evverix.miq.MiqApp
import ru.evverix.miq.data.Session
import kotlin.coroutines.Continuation

/**
 * Kind 4 is the sign-out that CompatHolder's "session" op launches when the page posts a blank
 * session: the stored push tokens are unregistered with the signed-out session, then that session
 * is logged out on the server, unless it was still the page's own ("web") session, which the page
 * logs out itself.
 */
class SuspendTask(
    private val loggedOut: Any?,
    private val app: Any?,
    private val targets: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val pair = loggedOut as Pair<*, *>
        val session = pair.first as Session
        val web = pair.second as Boolean
        val app = app as MiqApp
        app.getPush().unregisterProviders(targets as ArrayList<Pair<String, String>>, session.accessToken)
        // logout is the server logout (SessionRequest mode 1); it swallows failures.
        if (!web) app.getRepo().requestExecutor.logout(session)
    }
}
