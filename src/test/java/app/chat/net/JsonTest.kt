/*
 * Checks the shared PrettyJsonPrinter configuration against the data classes. Omitted optional
 * fields take their defaults, a missing required field throws, and snake_case serial names survive
 * a round trip. Unknown keys are ignored only while the configuration allows it.
 * CallSerializer.INSTANCE and ConfPollSerializer.INSTANCE must decode and encode exactly as the
 * classes' own serializer() does.
 */
package app.chat.net

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evverix.miq.data.Call
import ru.evverix.miq.data.ConfPoll
import ru.evverix.miq.data.ServerConfig
import ru.evverix.miq.data.Session
import ru.evverix.miq.data.SessionUser

@RunWith(RobolectricTestRunner::class)
class JsonTest {
    private val json = PrettyJsonPrinter.printer

    @Test
    fun requiredFieldsOnlyDecodeWithDefaults() {
        val call = json.decodeFromString(Call.serializer(), """{"id":"c1","status":"ringing","peer_id":"u2"}""")
        assertEquals(Call(id = "c1", status = "ringing", peerId = "u2"), call)
        // peer_name is absent from the text, so this is the class default for peerName.
        assertEquals("Собеседник", call.peerName)
        // minVersion is absent from the text and comes out as its default, 1.
        assertEquals(1, json.decodeFromString(ServerConfig.serializer(), """{"supabaseUrl":"https://db","anonKey":"k"}""").minVersion)
        // Leaving out only peer_id makes decoding throw, so peer_id has no default.
        assertThrows(SerializationException::class.java) { json.decodeFromString(Call.serializer(), """{"id":"c1","status":"ringing"}""") }
    }

    @Test
    fun snakeCaseNamesDecodeAndEncode() {
        val text = """{"access_token":"a","refresh_token":"r","expires_at":100,"user":{"id":"u"}}"""
        val session = json.decodeFromString(Session.serializer(), text)
        assertEquals(Session("a", "r", 100, null, SessionUser("u")), session)
        val encoded = json.encodeToString(Session.serializer(), session)
        // The encoded text is the assertion message, so a failure prints the JSON that was
        // produced.
        assertTrue(encoded, "\"access_token\":\"a\"" in encoded && "\"expires_at\":100" in encoded)
        assertFalse(encoded, "accessToken" in encoded)
        assertEquals(session, json.decodeFromString(Session.serializer(), encoded))
    }

    @Test
    fun unknownFieldsFollowTheConfiguration() {
        val text = """{"supabaseUrl":"https://db","anonKey":"k","region":"eu"}"""
        assertTrue(json.configuration.ignoreUnknownKeys)
        assertEquals("k", json.decodeFromString(ServerConfig.serializer(), text).anonKey)
        // Json(json) keeps every setting of the printer and only turns ignoreUnknownKeys off, so
        // the extra "region" key now throws.
        val strict = Json(json) { ignoreUnknownKeys = false }
        assertThrows(SerializationException::class.java) { strict.decodeFromString(ServerConfig.serializer(), text) }
    }

    @Test
    fun javaSerializersMatchThePluginOnes() {
        val calls = listOf(
            """{"id":"c1","status":"ringing","peer_id":"u2"}""",
            """{"id":"c1","status":"ended","video":true,"outgoing":true,"peer_id":"u2","peer_name":"Ann","peer_handle":"ann","created_at":"t0","answered_at":"t1","ended_at":null}""",
        )
        for (text in calls) {
            val call = json.decodeFromString(CallSerializer.INSTANCE, text)
            assertEquals(json.decodeFromString(Call.serializer(), text), call)
            // Both serializers must produce the same text, which is stricter than comparing
            // decoded objects.
            assertEquals(json.encodeToString(Call.serializer(), call as Call), json.encodeToString(CallSerializer.INSTANCE, call))
        }
        // {"id":"c1"} lacks status and peer_id, so the INSTANCE serializer must reject it as the
        // plugin one does.
        assertThrows(SerializationException::class.java) { json.decodeFromString(CallSerializer.INSTANCE, """{"id":"c1"}""") }
        val poll = """{"conf":{"id":"k","me":{"role":"host"},"members":[{"id":"p","mic":true}]},""" +
            """"signals":[{"id":1,"from":"u","kind":"offer","payload":{"sdp":[1]}}]}"""
        // The poll nests objects, an array of members and an arbitrary payload object, so the
        // comparison reaches beyond flat fields.
        assertEquals(json.decodeFromString(ConfPoll.serializer(), poll), json.decodeFromString(ConfPollSerializer.INSTANCE, poll))
    }
}
