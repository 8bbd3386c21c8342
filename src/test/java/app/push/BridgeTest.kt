/*
 * Drives MainActivity's page bridge end to end. Each test posts JSON ops on the "MiqNative"
 * channel and checks the effects: the replies, the session store and its "web" flag, window flags,
 * started or stopped services, notifications, or the test server's state. Session ops finish in
 * the background (device-session exchange, token registration, sign-out), so those tests poll with
 * await instead of asserting straight after the post.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.WindowManager
import androidx.webkit.WebViewCompat
import app.chat.net.PrettyJsonPrinter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evverix.miq.MainActivity
import ru.evverix.miq.MiqApp
import ru.evverix.miq.call.CallService
import ru.evverix.miq.data.Session
import server.ServerTest

/** The page's messages, posted as the page posts them, reach CompatHolder.onPostMessage through the registered listener. */
@RunWith(RobolectricTestRunner::class)
class BridgeTest : ServerTest() {
    private lateinit var activity: MainActivity
    private lateinit var app: MiqApp

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app = activity.getMiqApp()
    }

    /**
     * Posts the text as a page on that origin would. It returns the replies sent back to the page,
     * which may be null; the JSONObject overload asserts non-null.
     */
    private fun post(message: String): List<String>? =
        WebViewCompat.postFromPage(activity.webView, "MiqNative", "https://www.app.example", true, message)

    private fun post(message: JSONObject) = post(message.toString())!!

    /**
     * Each pair becomes a top-level key, so op("inCall", "on" to true) gives
     * {"op":"inCall","on":true}.
     */
    private fun op(op: String, vararg pairs: Pair<String, Any>) = JSONObject().put("op", op).apply { pairs.forEach { put(it.first, it.second) } }

    /**
     * Ten seconds for ServerTest's waits, leaving room for the background exchange and token
     * registration.
     */
    override val awaitMillis = 10_000L

    /**
     * A getter, so every use reads the repo's current sessionStore.
     */
    private val store get() = app.getRepo().sessionStore

    /** Signs user in as the page does and waits for the device session and the push tokens on the server. */
    private fun signIn(user: String): Session {
        // The saved hms token is expected on the server as "hms:hms-<user>" once the device
        // session is in place.
        app.getPush().saveToken("hms", "hms-$user")
        val pageSession = server.signIn(user)
        // The count is taken before posting so exactly one new exchange can be asserted
        // afterwards.
        val exchanges = server.hits("/api/chat/device-session")
        // The exchange waits for the store, so the page's own session can be seen first.
        synchronized(store) {
            post(op("session", "value" to pageSession))
            // web true marks the stored session as the page's own, before any exchange has
            // replaced it.
            assertTrue(store.prefs.getBoolean("web", false))
            assertEquals(PrettyJsonPrinter.printer.decodeFromString(Session.serializer(), pageSession), store.getSession())
        }
        // web turning false shows that the device session has replaced the page's session.
        await("device session") { !store.prefs.getBoolean("web", true) }
        assertEquals(exchanges + 1, server.hits("/api/chat/device-session"))
        await("token registered") { server.devices(user).contains("hms:hms-$user") }
        return store.getSession()!!
    }

    @Test
    fun helloAnswersTheVersionAndTheCapabilities() {
        // hello answers with exactly two messages in this order.
        val replies = post(op("hello"))
        assertEquals(listOf("hello", "caps"), replies.map { JSONObject(it).getString("op") })
        // The hello value is itself a JSON string, so it is parsed a second time to read the
        // version.
        assertEquals("2.2.0", JSONObject(JSONObject(replies[0]).getString("value")).getString("version"))
        assertEquals(activity.buildCapsJson(), JSONObject(replies[1]).getString("value"))
    }

    @Test
    fun aSessionIsStoredExchangedForADeviceSessionAndItsTokensRegistered() {
        val user = newUser()
        val device = signIn(user)
        // The exchanged device session belongs to the same user the page signed in.
        assertEquals(user, device.user.id)

        // A second session for the same user changes nothing.
        post(op("session", "value" to server.signIn(user)))
        // The device session from the first sign-in is kept, and web stays false.
        assertEquals(device, store.getSession())
        assertFalse(store.prefs.getBoolean("web", true))
    }

    @Test
    fun aBlankSessionSignsOut() {
        val user = newUser()
        signIn(user)
        val manager = app.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel("test", "test", NotificationManager.IMPORTANCE_DEFAULT))
        // One notification per id; after sign-out only 4003 may remain.
        for (id in listOf(4001, 4003, 77)) {
            manager.notify(id, Notification.Builder(app, "test").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        }
        // The logout count is taken before the blank session so exactly one new server logout can
        // be awaited.
        val logouts = server.hits("/auth/v1/logout")

        post(op("session", "value" to ""))
        // The stored session is cleared during the post itself; unregistering the tokens and the
        // server logout follow in the background.
        assertNull(store.getSession())
        assertEquals(listOf(4003), manager.activeNotifications.map { it.id })
        await("tokens unregistered") { server.devices(user).isEmpty() }
        // web was false after signIn, so the signed-out session was a device session and the app
        // logs it out itself.
        await("server logout") { server.hits("/auth/v1/logout") == logouts + 1 }
    }

    @Test
    fun inCallStartsTheCallServiceWithTheMicrophoneAndStopsItWhenOff() {
        val shadowApp = shadowOf(app)
        post(op("inCall", "on" to true))
        // Without RECORD_AUDIO granted, inCall starts no service.
        assertNull(shadowApp.nextStartedService)

        shadowApp.grantPermissions("android.permission.RECORD_AUDIO")
        post(op("inCall", "on" to true, "title" to "Anna", "video" to true))
        val started = shadowApp.nextStartedService
        assertEquals(CallService::class.java.name, started.component!!.className)
        assertEquals("Anna", started.getStringExtra("title"))
        // Only the microphone permission is granted, and the started intent carries video false
        // even though the op asked for true.
        assertFalse(started.getBooleanExtra("video", true))
        assertTrue(activity.inCall)
        // The keep-screen-on flag follows inCall and is cleared again when it goes off.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        post(op("inCall", "on" to false))
        assertEquals(CallService::class.java.name, shadowApp.nextStoppedService.component!!.className)
        assertFalse(activity.inCall)
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun themeSetsTheBackgroundAndFallsBackOnTheDefaultForABadColour() {
        fun background() = (activity.root.background as ColorDrawable).color
        post(op("theme", "dark" to false, "color" to "#123456"))
        // A valid "#RRGGBB" colour is used as is, with full alpha added.
        assertEquals(0xFF123456.toInt(), background())
        post(op("theme", "dark" to true, "color" to "dusk"))
        // "dusk" does not parse, so the dark default is used.
        assertEquals(-16053745, background())
        post(op("theme", "dark" to false, "color" to ""))
        // An empty colour falls back to the light default, because dark is false.
        assertEquals(-592900, background())
    }

    @Test
    fun secureSetsAndClearsFlagSecure() {
        post(op("secure", "on" to true))
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        post(op("secure", "on" to false))
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Test
    fun aMalformedMessageOrAnUnknownOpChangesNothing() {
        val flags = activity.window.attributes.flags
        // Truncated JSON gets no reply at all.
        val replies = post("{\"op\":\"secure\",\"on\":tru")!!
        // An unknown op with a plausible field must be ignored.
        post(op("shutdown", "on" to true))
        // Valid JSON that is an array rather than an object must also be ignored.
        post("[\"secure\"]")
        assertTrue(replies.isEmpty())
        // None of the three messages touched the window flags, started a service or stored a
        // session.
        assertEquals(flags, activity.window.attributes.flags)
        assertNull(shadowOf(app).nextStartedService)
        assertNull(store.getSession())
    }
}
