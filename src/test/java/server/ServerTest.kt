package server

import android.os.Looper
import app.chat.net.PrettyJsonPrinter
import keystore.AndroidKeyStoreProvider
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import ru.evverix.miq.data.Session

/** The tests and runs against the stand-in server: it starts before MiqApp builds its HTTP client. */
abstract class ServerTest {
    companion object {
        lateinit var server: ChatServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            AndroidKeyStoreProvider.install()
            server = ChatServer.start()
        }
    }

    /** How long await waits before it fails. */
    protected open val awaitMillis = 15_000L

    /** A new user on the server with a unique handle; the handle is the name when none is given. */
    protected fun newUser(name: String? = null): String {
        val handle = "u" + System.nanoTime()
        return server.addUser("$handle@example.org", name ?: handle, handle)
    }

    /** The session the server grants the user when signed in, as the app reads it. */
    protected fun sessionOf(userId: String, expiresIn: Long = 3600): Session =
        PrettyJsonPrinter.printer.decodeFromString(Session.serializer(), server.signIn(userId, expiresIn))

    /** Idles the main looper until check holds, failing after awaitMillis. */
    protected fun await(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + awaitMillis
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }
}
