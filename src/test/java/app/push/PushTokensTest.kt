/*
 * Runs the app's PushManager end to end against the test server from ServerTest. Each test signs a
 * user in by saving a session, then polls until the Registration in push.tokenStates for a
 * provider holds the expected token, session version and state, and checks which devices the
 * server lists for that user. setUp waits for the fcm and rustore tokens, so every test starts
 * with both present. Registrations are tagged with the session store's version, and results
 * carrying an older version must not overwrite newer ones.
 */
package app.push

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import binder.UpBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evverix.miq.MiqApp
import ru.evverix.miq.push.UpService
import ru.evverix.miq.push.fcm.FcmPush
import server.ServerTest

@RunWith(RobolectricTestRunner::class)
class PushTokensTest : ServerTest() {
    private lateinit var app: MiqApp
    private lateinit var push: PushManager
    /**
     * A fresh server user is made for every test, but nobody is signed in until a test calls
     * signIn.
     */
    private lateinit var user: String

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as MiqApp
        push = app.getPush()
        user = newUser()
        // FCM and RuStore hand over their tokens at app start, before anyone signs in.
        await("fcm and rustore tokens") { push.getToken("fcm") != null && push.getToken("rustore") != null }
    }

    /**
     * Saving a session is what signing in means here. resultsForAnOlderSessionGenerationAreDropped
     * expects the session version, and so the registration generation, to rise by one per sign-in.
     */
    private fun signIn(userId: String) {
        app.getRepo().sessionStore.saveSession(sessionOf(userId))
    }

    /**
     * Reads under a lock on the tokenStates map itself, so the check does not overlap a write made
     * under that lock. Returns null for a provider with no registration yet.
     */
    private fun state(provider: String): Registration? = synchronized(push.tokenStates) { push.tokenStates[provider] }

    /**
     * Lets await poll for up to 10,000 ms, since each registration goes through the server.
     */
    override val awaitMillis = 10_000L

    /** Waits for the state of the current session generation. */
    private fun awaitState(provider: String, token: String?, state: String) = await("$provider $state") {
        // Registration is compared as a whole, so a match needs the token, the current session
        // version and the state at the same time. A state left from an earlier session never
        // matches.
        state(provider) == Registration(token, app.getRepo().sessionStore.version, state)
    }

    /**
     * Counts the calls the server received on the register-device RPC, so a test can show that a
     * skipped registration sent nothing.
     */
    private fun registerHits() = server.hits("/rest/v1/rpc/miq_register_device")

    /**
     * Creates the UnifiedPush service and binds with a null intent. The tests call the binder it
     * returns in place of a distributor.
     */
    private fun upBinder() = Robolectric.buildService(UpService::class.java).create().get().onBind(null) as UpBinder

    @Test
    fun tokensOfRustoreFcmAndUnifiedPushEndRegisteredAndReady() {
        // A UnifiedPush distributor is installed; the app registers with it and it answers with an endpoint.
        val distributor = ComponentName("org.example.distributor", "org.example.distributor.RegisterReceiver")
        // A receiver with the distributor REGISTER filter makes the package manager report an
        // installed distributor.
        shadowOf(app.packageManager).addReceiverIfNotPresent(distributor)
        shadowOf(app.packageManager).addIntentFilterForReceiver(distributor, IntentFilter("org.unifiedpush.android.distributor.REGISTER"))
        push.start()
        // Runs the main-looper work queued by start(), so the REGISTER broadcast has been sent
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The last REGISTER broadcast is the one the app just sent, and it must be addressed to
        // the distributor's package.
        val register = shadowOf(app).broadcastIntents.last { it.action == "org.unifiedpush.android.distributor.REGISTER" }
        assertEquals(distributor.packageName, register.`package`)
        // Answers with an endpoint built from that broadcast's token extra, as a distributor
        // would. After this, the unifiedpush provider has a token.
        upBinder().onNewEndpoint("https://up.example/push/" + register.getStringExtra("token"))

        signIn(user)
        // The !! fails the test if any of the three providers still has no token at sign-in.
        val tokens = listOf("fcm", "rustore", "unifiedpush").associateWith { push.getToken(it)!! }
        tokens.forEach { (provider, token) -> awaitState(provider, token, "ready") }
        // The server lists each device as provider:token, so this user must have exactly these
        // three entries.
        assertEquals(tokens.map { "${it.key}:${it.value}" }.toSet(), server.devices(user).toSet())
    }

    @Test
    fun aUnifiedPushMessageGoesToPushHandler() {
        // Grants the permission the handler needs before it can post the notification checked
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signIn(user)
        val peer = newUser()
        val chat = server.addGroup("direct", "", peer, user)
        server.postMessage(chat, peer, "hello")
        // A JSON payload of type msg with the chat id under g, delivered through the binder as a
        // UnifiedPush message.
        upBinder().onMessage("{\"t\":\"msg\",\"g\":\"$chat\"}".toByteArray())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The notification id is the chat string's hashCode, so this polls for the notification of
        // that chat.
        await("message notification") { notifications.getNotification(chat.hashCode()) != null }
    }

    @Test
    fun aChangedTokenRegistersTheNewOneAndUnregistersTheOld() {
        signIn(user)
        val old = push.getToken("fcm")!!
        awaitState("fcm", old, "ready")
        // Hands FcmPush a new token while the old one is registered and ready.
        FcmPush.handleToken(app, "fcm-changed-token")
        awaitState("fcm", "fcm-changed-token", "ready")
        // Removing the old token happens apart from registering the new one, so it is polled for
        // rather than checked once.
        await("old fcm token unregistered") { server.devices(user).none { it == "fcm:$old" } }
        assertTrue(server.devices(user).contains("fcm:fcm-changed-token"))
    }

    @Test
    fun aNullTokenMarksFailedAndCleansTheOldOneUp() {
        signIn(user)
        val old = push.getToken("rustore")!!
        awaitState("rustore", old, "ready")
        // Saving null marks the provider failed and clears its token at once. The next two asserts
        // run without waiting.
        push.saveToken("rustore", null)
        assertEquals("failed", state("rustore")!!.state)
        assertNull(push.getToken("rustore"))
        // The old token's server entry goes away later, so the test polls until no rustore: device
        // is left.
        await("old rustore token unregistered") { server.devices(user).none { it.startsWith("rustore:") } }
    }

    @Test
    fun aFailedRegistrationIsFailedUntilAResendRegistersIt() {
        signIn(user)
        // Waiting for fcm and rustore first keeps their registrations clear of the failing hook
        // installed below.
        awaitState("fcm", push.getToken("fcm"), "ready")
        awaitState("rustore", push.getToken("rustore"), "ready")
        // From here on, each register RPC throws before the server handles it, so the hms
        // registration ends failed.
        server.beforeRpc["miq_register_device"] = Runnable { throw IllegalStateException("server down") }
        push.saveToken("hms", "hms-token-1")
        awaitState("hms", "hms-token-1", "failed")
        // resendTokens registers the stored tokens again, and the failed hms one reaches ready.
        push.resendTokens()
        awaitState("hms", "hms-token-1", "ready")
        assertTrue(server.devices(user).contains("hms:hms-token-1"))
    }

    @Test
    fun aSecondRegistrationOfAPendingOrReadyTokenIsSkipped() {
        signIn(user)
        val fcm = push.getToken("fcm")!!
        awaitState("fcm", fcm, "ready")
        awaitState("rustore", push.getToken("rustore"), "ready")
        // The baseline is taken after fcm and rustore are done, so only calls made from here on
        // are counted.
        val before = registerHits()
        // fcm is already ready, so this call adds no server hit.
        push.registerToken("fcm", fcm)
        push.saveToken("hms", "hms-token-2")
        // saveToken has already started the hms registration, so this second call finds it pending
        // or ready and is skipped. The one extra hit comes from saveToken.
        push.registerToken("hms", "hms-token-2")
        awaitState("hms", "hms-token-2", "ready")
        assertEquals(before + 1, registerHits())
    }

    @Test
    fun signOutClearsStatesAndTellsListenersAndANewSessionResendsTheTokens() {
        signIn(user)
        awaitState("fcm", push.getToken("fcm"), "ready")
        var told = 0
        // The listener is added after sign-in, so it counts only what sign-out reports, which must
        // be exactly one call.
        push.tokenStateListeners.add { told++ }
        // Clearing the session signs out. The states are emptied before this call returns, since
        // the assert after it does not wait.
        app.getRepo().sessionStore.clear()
        assertTrue(push.tokenStates.isEmpty())
        assertEquals(1, told)

        val other = newUser()
        signIn(other)
        awaitState("fcm", push.getToken("fcm"), "ready")
        awaitState("rustore", push.getToken("rustore"), "ready")
        // The tokens still on the device are registered again for the new user, and the server
        // lists only those two.
        assertEquals(setOf("fcm:" + push.getToken("fcm"), "rustore:" + push.getToken("rustore")), server.devices(other).toSet())
    }

    @Test
    fun resultsForAnOlderSessionGenerationAreDropped() {
        signIn(user)
        val fcm = push.getToken("fcm")!!
        awaitState("fcm", fcm, "ready")
        // Keeps the first session's generation before signing in again.
        val stale = state("fcm")!!.generation
        signIn(newUser())
        // fcm is registered again under the new session's generation, which is stale + 1.
        awaitState("fcm", fcm, "ready")
        // A failure tagged with the old generation must be ignored, leaving the current ready
        // state unchanged.
        push.updateState("fcm", stale, fcm, "failed")
        assertEquals(Registration(fcm, stale + 1, "ready"), state("fcm"))
    }
}
