package server

import keystore.AndroidKeyStoreProvider
import org.junit.BeforeClass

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
}
