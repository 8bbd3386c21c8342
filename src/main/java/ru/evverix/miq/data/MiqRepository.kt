/*
 * Wraps named remote procedures for chat groups, calls, push preferences and device registration
 * as typed suspend functions. Each method builds a JSON object of p_-prefixed parameters, sends it
 * with a procedure name through an ApiClient that shares this repository's SessionStore, and
 * decodes the returned JsonElement with the shared printer into model types. Push preferences are
 * held in a volatile in-memory cache that expires after ten minutes, and two concurrent maps hold
 * calls and threads by string key.
 */
package ru.evverix.miq.data

import app.chat.net.PrettyJsonPrinter
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import ru.evverix.miq.MiqApp
import java.util.concurrent.ConcurrentHashMap

class MiqRepository(app: MiqApp) {
    @JvmField val sessionStore = SessionStore(app)
    /**
     * Built over the same sessionStore that userId reads, so requests and the user id come from
     * one session.
     */
    @JvmField val requestExecutor = ApiClient(sessionStore)

    suspend fun listMyChatGroups(): List<ChatRow> {
        val res = requestExecutor.requestWithRetry("list_my_chat_groups")
        // A JSON null result is read as an empty list
        return PrettyJsonPrinter.printer.decodeFromJsonElement(
            ListSerializer(ChatRow.serializer()),
            if (res is JsonNull) JsonArray(emptyList()) else res
        )
    }

    /**
     * A null callId becomes a JSON null parameter, because JsonPrimitive of a null String yields
     * JsonNull.
     */
    suspend fun fetchCallState(callId: String?): Call {
        val body = JsonObject(mapOf("p_call" to JsonPrimitive(callId)))
        val res = requestExecutor.requestWithRetry("miq_call_state", body)
        return PrettyJsonPrinter.printer.decodeFromJsonElement(Call.serializer(), res)
    }

    suspend fun getConfLive(): List<ConfLive> {
        // p_group is always sent as an explicit JSON null rather than left out.
        val body = JsonObject(mapOf("p_group" to JsonNull))
        val res = requestExecutor.requestWithRetry("miq_conf_live", body)
        // A JSON null result is read as an empty list
        return PrettyJsonPrinter.printer.decodeFromJsonElement(
            ListSerializer(ConfLive.serializer()),
            if (res is JsonNull) JsonArray(emptyList()) else res
        )
    }

    /**
     * Null when there is no session or the session has no user.
     */
    val userId: String? get() = sessionStore.getSession()?.user?.id

    suspend fun fetchIncomingCall(): Call? {
        val res = requestExecutor.requestWithRetry("miq_call_incoming")
        // A JSON null result means there is no incoming call; fetchCallState makes no such check
        // before decoding.
        if (res is JsonNull) return null
        return PrettyJsonPrinter.printer.decodeFromJsonElement(Call.serializer(), res)
    }

    suspend fun fetchPushPrefs(): PushPrefs {
        // Any failure in the request or in decoding yields a default PushPrefs, so callers never
        // see an exception from here.
        return try {
            val res = requestExecutor.requestWithRetry("miq_push_prefs")
            PrettyJsonPrinter.printer.decodeFromJsonElement(PushPrefs.serializer(), res)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // being turned into defaults.
            throw e
        } catch (e: Throwable) {
            PushPrefs()
        }
    }

    // Cached push preferences paired with their expiry time in milliseconds
    @JvmField @Volatile
    var pushPrefsCache: Pair<PushPrefs?, Long>? = null

    suspend fun getPushPrefs(): PushPrefs {
        val cache = pushPrefsCache
        // A hit needs an expiry later than now and non-null prefs. Because fetchPushPrefs falls
        // back to defaults, a failed fetch is also cached for the full period. Concurrent misses
        // may each fetch, and the last write wins.
        if (cache != null && cache.second > System.currentTimeMillis()) {
            cache.first?.let { return it }
        }
        val prefs = fetchPushPrefs()
        // Ten minutes is 10 × 60 × 1000 = 600,000 ms from now.
        pushPrefsCache = Pair(prefs, System.currentTimeMillis() + 10 * 60 * 1000L)
        return prefs
    }

    suspend fun registerDevice(provider: String?, token: String?, accessToken: String?) {
        // Null arguments are written as JSON null values; p_app is a fixed string.
        val params = buildJsonObject {
            put("p_provider", provider)
            put("p_token", token)
            put("p_app", "android-2.2.0")
        }
        requestExecutor.requestWithRetry("miq_register_device", params, accessToken)
    }

    suspend fun unregisterDevice(provider: String?, token: String?, accessToken: String?) {
        val body = JsonObject(
            mapOf(
                "p_provider" to JsonPrimitive(provider),
                "p_token" to JsonPrimitive(token)
            )
        )
        requestExecutor.requestWithRetry("miq_unregister_device", body, accessToken)
    }

    suspend fun setCallStatus(call: String?, status: String?): Call {
        val body = JsonObject(
            mapOf(
                "p_call" to JsonPrimitive(call),
                "p_status" to JsonPrimitive(status)
            )
        )
        val jsonElement = requestExecutor.requestWithRetry("miq_call_set", body)
        return PrettyJsonPrinter.printer.decodeFromJsonElement(Call.serializer(), jsonElement)
    }

    suspend fun getChatGroupThread(groupId: String?): Thread {
        val body = JsonObject(
            mapOf("p_group_id" to JsonPrimitive(groupId))
        )
        val res = requestExecutor.requestWithRetry("chat_group_thread", body)
        return PrettyJsonPrinter.printer.decodeFromJsonElement(Thread.serializer(), res)
    }

    suspend fun sendChatGroupMessage(groupId: String?, body: String?, clientId: String?): String? {
        val params = buildJsonObject {
            put("p_group_id", groupId)
            put("p_body", body)
            put("p_client_id", clientId)
        }
        val res = requestExecutor.requestWithRetry("send_chat_group_message", params)
        // Only a string primitive counts as a message id; any other result returns null and skips
        // the push request.
        val messageId = (res as? JsonPrimitive)?.takeIf { it.isString }?.content
        if (messageId != null) {
            val jsonBody = JsonObject(mapOf("message" to JsonPrimitive(messageId)))
            // The push result is ignored. If this call throws, the message has already been sent
            // but the id is not returned.
            requestExecutor.requestString("/api/chat/push", jsonBody)
        }
        return messageId
    }

    /**
     * ConcurrentHashMap accepts neither null keys nor null values.
     */
    @JvmField val callCache = ConcurrentHashMap<String, Call>()
    @JvmField val threadCache = ConcurrentHashMap<String, Thread>()

    suspend fun markRead(groupId: String?) {
        val body = JsonObject(mapOf("p_group_id" to JsonPrimitive(groupId)))
        // The result of the request is discarded.
        requestExecutor.requestWithRetry("mark_chat_group_read", body)
    }

}
