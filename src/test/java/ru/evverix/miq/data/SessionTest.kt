/*
 * Checks how MiqRepository and SessionStore keep the signed-in session, under Robolectric against
 * the ChatServer test server. Each test starts with a fresh user and writes that user's session
 * into the store through signIn. RPCs then go through the repository, and server.hits counts
 * requests to the token and list endpoints so that refreshes and retries are counted exactly. The
 * cases cover a plain call, an expiring token, a revoked access token, a revoked refresh token, an
 * account switch during a call, tampered storage, a non-JSON error body, and a device session that
 * replaces the web one before logout.
 */
package ru.evverix.miq.data

import android.util.Base64
import app.chat.net.ApiException
import app.sessions.SessionTimeoutTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evverix.miq.MiqApp
import server.ServerTest

@RunWith(RobolectricTestRunner::class)
class SessionTest : ServerTest() {
    private lateinit var app: MiqApp
    private lateinit var repo: MiqRepository
    private lateinit var store: SessionStore
    private lateinit var me: String

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as MiqApp
        repo = app.getRepo()
        store = repo.sessionStore
        me = newUser("Ann")
    }

    private fun signIn(userId: String, expiresIn: Long = 3600): Session {
        val session = sessionOf(userId, expiresIn)
        store.saveSession(session)
        return session
    }

    /**
     * Runs block and returns the ApiException it throws, while any other exception passes through.
     * If nothing is thrown the test fails; the throw after fail only satisfies the return type.
     */
    private fun apiError(block: suspend () -> Unit): ApiException {
        try {
            runBlocking { block() }
        } catch (e: ApiException) {
            return e
        }
        fail("no ApiException")
        throw AssertionError()
    }

    private fun tokenHits() = server.hits("/auth/v1/token")
    private fun listHits() = server.hits("/rest/v1/rpc/list_my_chat_groups")

    @Test
    fun anRpcWithAValidSessionReturnsTheServersData() {
        val bob = newUser("Bob")
        val group = server.addGroup("direct", "", me, bob)
        server.postMessage(group, bob, "hello")
        signIn(me)
        val rows = runBlocking { repo.listMyChatGroups() }
        assertEquals(1, rows.size)
        assertEquals(group, rows[0].groupId)
        assertEquals("Bob", rows[0].title)
        assertEquals("hello", rows[0].lastBody)
        assertEquals(1, rows[0].unread)
    }

    @Test
    fun anExpiringSessionIsRefreshedOnceAndTheNewOneIsStored() {
        val old = signIn(me, 60)
        val refreshes = tokenHits()
        // With a session expiring in 60 seconds, three concurrent calls on IO must share one
        // refresh, so the token endpoint's count rises by exactly 1.
        runBlocking { List(3) { async(Dispatchers.IO) { repo.listMyChatGroups() } }.awaitAll() }
        assertEquals(1, tokenHits() - refreshes)
        val stored = store.getSession()!!
        assertNotEquals(old.refreshToken, stored.refreshToken)
        assertFalse(stored.expiring())
        // A new SessionStore reads from storage, so equality shows the refreshed session was
        // persisted and not only held in memory.
        assertEquals(stored, SessionStore(app).getSession())
    }

    @Test
    fun a401CausesOneRefreshAndOneRetry() {
        val old = signIn(me)
        server.revoke(old.accessToken)
        val refreshes = tokenHits()
        val calls = listHits()
        runBlocking { repo.listMyChatGroups() }
        assertEquals(1, tokenHits() - refreshes)
        // One refresh and two list calls are expected: the first call is rejected with 401, and
        // the retry carries the new token.
        assertEquals(2, listHits() - calls)
        assertNotEquals(old.accessToken, store.getSession()!!.accessToken)
    }

    @Test
    fun aRefusedRefreshClearsTheStoredSession() {
        val old = signIn(me, 60)
        server.revoke(old.refreshToken)
        // Once the refresh token is revoked the refresh fails. That must surface as a 401 and
        // leave the store empty.
        val error = apiError { repo.listMyChatGroups() }
        assertEquals(401, error.statusCode)
        assertNull(store.getSession())
    }

    @Test
    fun anAccountChangeDuringACallFailsItWith401() {
        signIn(me)
        val other = sessionOf(newUser("Eve"))
        // The hook saves another user's session just before the server answers this RPC. The call
        // must then fail with 401 and leave the new session stored.
        server.beforeRpc["list_my_chat_groups"] = Runnable { store.saveSession(other) }
        val error = apiError { repo.listMyChatGroups() }
        assertEquals(401, error.statusCode)
        assertEquals(other, store.getSession())
    }

    @Test
    fun aSavedSessionReadsBackAndATamperedOneIsDropped() {
        val session = signIn(me)
        assertEquals(session, SessionStore(app).getSession())
        val bytes = Base64.decode(store.prefs.getString("s", null), Base64.NO_WRAP)
        // Flipping the lowest bit of the last stored byte must make the read fail. A reopened
        // store then returns null and has removed key s.
        bytes[bytes.size - 1] = (bytes[bytes.size - 1].toInt() xor 1).toByte()
        store.prefs.edit().putString("s", Base64.encodeToString(bytes, Base64.NO_WRAP)).commit()
        val reopened = SessionStore(app)
        assertNull(reopened.getSession())
        assertFalse(reopened.prefs.contains("s"))
    }

    @Test
    fun aNonJsonErrorBodyGivesItsFirst200Characters() {
        signIn(me)
        // no/such answers with an HTML 404 page, and the error message keeps exactly its first 200
        // characters.
        val error = apiError { repo.requestExecutor.requestWithRetry("no/such") }
        assertEquals(404, error.statusCode)
        assertEquals(200, error.message!!.length)
        assertTrue(error.message!!.startsWith("<!DOCTYPE html>"))
    }

    @Test
    fun theDeviceSessionReplacesTheWebOneAndLogoutEndsIt() {
        val web = signIn(me)
        // uploadDeviceSession takes the web access token and the store's version and stores a
        // device session with its own refresh token. After logout, the next RPC fails with 401.
        runBlocking { SessionTimeoutTask().uploadDeviceSession(app, web.accessToken, store.version) }
        val device = store.getSession()!!
        assertEquals(me, device.user.id)
        assertNotEquals(web.refreshToken, device.refreshToken)
        runBlocking { repo.requestExecutor.logout(device) }
        assertEquals(401, apiError { repo.listMyChatGroups() }.statusCode)
    }
}
