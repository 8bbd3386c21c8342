/*
 * Runs the whole app once under Robolectric against the ChatServer test server and prints what it
 * shows. It seeds two users and a direct chat and builds MainActivity through setup. It then plays
 * the web page's side by posting JSON ops on the MiqNative channel: hello, appReady, then a
 * session taken from the server's sign-in. Once the server lists the device's push token, it stops
 * the activity and has the server post a message and start a call. Each queued push is replayed to
 * PushReceiver as a broadcast, and the notifications still active are printed.
 */
package ru.evverix.miq

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.webkit.WebViewCompat
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evverix.miq.push.PushReceiver
import server.ServerTest

/**
 * The start command (see README): runs MiqApp and MainActivity under Robolectric against the stand-in
 * server, plays the page's side (hello, sign-in), lets the server send a message and a call, and prints
 * what the app shows. Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : ServerTest() {
    /**
     * Idles the main looper and sleeps 50 ms between checks of done. At the deadline it returns
     * without failing, so a run that never reaches the state still prints what it has. With 10
     * seconds the deadline is now plus 10000 ms.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun shown(view: View?) = if (view != null && view.visibility == View.VISIBLE) "shown" else "hidden"

    @Test
    fun run() {
        val ann = server.addUser("ann@example.org", "Ann", "ann")
        val bob = server.addUser("bob@example.org", "Bob", "bob")
        val chat = server.addGroup("direct", "Bob", bob, ann)

        // A device installs the process-lifecycle provider at start; Robolectric's runner does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwner.Initializer::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val app = activity.getMiqApp()
        println("[screen] url=${shadowOf(activity.webView).lastLoadedUrl} splash=${shown(activity.splash)} offline=${shown(activity.offline)}")

        // Posts the message as text on the MiqNative channel, as if it came from the page at that
        // origin. The hello line prints whatever the call returns.
        val page = { message: JSONObject ->
            WebViewCompat.postFromPage(activity.webView, "MiqNative", "https://www.app.example", true, message.toString())
        }
        println("[page] hello -> ${page(JSONObject().put("op", "hello"))}")
        page(JSONObject().put("op", "appReady"))
        println("[screen] after appReady: splash=${shown(activity.splash)} offline=${shown(activity.offline)}")

        // The token is saved before the session op is sent. The wait below ends once the server
        // lists a device for the signed-in user, or after 10 seconds.
        app.push.saveToken("fcm", "fcm-token-of-this-device")
        page(JSONObject().put("op", "session").put("value", server.signIn(ann)))
        idleUntil(10) { server.devices(ann).isNotEmpty() }
        println("[session] signed in as ${app.repo.sessionStore.getSession()?.user?.id == ann}; push tokens on the server: ${server.devices(ann)}; states: ${app.push.tokenStates}")

        // The user allowed notifications when the page asked.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Pausing and stopping the activity first means the message and the call below arrive
        // while it is stopped.
        controller.pause().stop()
        server.postMessage(chat, bob, "Hi Ann, are you there?")
        server.startCall(bob, ann, false)
        val pushes = server.takePushes()
        for (push in pushes) {
            // Each push from the server is indexed: element 0 is the provider and element 2 the
            // data, while kind is always sent as wake.
            app.sendBroadcast(
                Intent(app, PushReceiver::class.java).setAction("ru.evverix.miq.PUSH")
                    .putExtra("provider", push[0]).putExtra("kind", "wake").putExtra("data", push[2])
            )
        }
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The message and the call should give two notifications. Only those still active are
        // printed, each with its title and text.
        idleUntil(10) { shadowOf(manager).allNotifications.size >= 2 }
        for (posted in shadowOf(manager).activeNotifications) {
            val extras = posted.notification.extras
            println("[notification ${posted.id}] ${extras.getCharSequence(Notification.EXTRA_TITLE)}: ${extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
    }
}
