/*
 * Wraps HTTP access to a chat server around a stored session. Each request gets a server config,
 * cached after the first fetch, and an access token from the session store, then runs its blocking
 * call on the IO dispatcher. A token close to expiry is renewed under a mutex so that concurrent
 * callers share one refresh, and the renewal is saved only if the store still holds the same user
 * and refresh token. requestWithRetry compares the store's version against a snapshot after each
 * step to drop results from an account switch, retries once after a 401, and turns non-2xx replies
 * into ApiException. logout and requestString swallow failures instead of propagating them.
 */
package ru.evverix.miq.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.chat.net.ApiException
import app.chat.net.ApiTask
import app.chat.net.PrettyJsonPrinter
import app.chat.net.RpcRequest
import app.chat.net.SessionRequest
import app.work.DispatchCallable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.readBomAsCharset
import java.util.concurrent.TimeUnit

class ApiClient(@JvmField val sessionStore: SessionStore) {
    @JvmField val httpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()
    @JvmField val jsonMediaType = "application/json; charset=utf-8".toMediaType()
    private val refreshMutex = Mutex()
    /**
     * Volatile so that a config written on one thread is seen by others; two callers that both
     * find it null each fetch, and the later write wins.
     */
    @Volatile private var cachedServerConfig: ServerConfig? = null

    suspend fun getServerConfig(): ServerConfig {
        cachedServerConfig?.let { return it }
        val cfg = executeOnIo { fetchServerConfig() }
        cachedServerConfig = cfg
        return cfg
    }

    companion object {
        @JvmStatic
        fun readBody(response: Response): String {
            // A response without a body yields an empty string; the charset comes from
            // Content-Type with UTF-8 as default, and a byte-order mark at the start of the body
            // overrides it.
            return response.body?.let { body ->
                val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
                body.source().use { source -> source.readString(source.readBomAsCharset(charset)) }
            }.orEmpty()
        }

        /**
         * Suspends the caller while the blocking block runs on Dispatchers.IO; exceptions thrown
         * by the block reach the caller unchanged.
         */
        suspend fun <T> executeOnIo(block: () -> T): T = withContext(Dispatchers.IO) {
            block()
        }
    }

    /**
     * Blocking call; suspend callers reach it through executeOnIo, as getServerConfig does.
     */
    fun fetchServerConfig(): ServerConfig = DispatchCallable(3, this).invoke() as ServerConfig

    fun refreshSession(config: ServerConfig, session: Session): Session =
        SessionRequest(this, config, session, 0).invoke() as Session

    // The logout: SessionRequest mode 1.
    fun sendLogout(config: ServerConfig, session: Session) {
        SessionRequest(this, config, session, 1).invoke()
    }

    @Suppress("UNCHECKED_CAST")
    fun rpcRequest(config: ServerConfig, method: String, accessToken: String, params: JsonObject): Pair<Int, String> =
        RpcRequest(this, config, method, accessToken, params).invoke() as Pair<Int, String>

    // The device session: ApiTask mode 0.
    fun fetchDeviceSession(accessToken: String): Session = ApiTask(0, this, accessToken).invoke() as Session

    // Posts params to a path of the chat server and returns the body of a successful reply.
    fun stringRequest(path: String, accessToken: String, params: JsonObject): String {
        val request = Request.Builder()
            .url("https://chat.example$path")
            .header("Authorization", "Bearer $accessToken")
            .post(params.toString().toRequestBody(jsonMediaType))
            .build()
        // use closes the response whether the status check returns or throws; on failure the
        // message holds at most the first 200 characters of the body, with the HTTP code attached.
        httpClient.newCall(request).execute().use { response ->
            val body = readBody(response)
            if (!response.isSuccessful) throw ApiException(body.take(200), response.code)
            return body
        }
    }

    // Без явно переданного токена результат отбрасывается, если за время запроса сменился аккаунт.
    private fun checkAccountUnchanged(explicitToken: String?, sessionVersionAtStart: Long) {
        // Example: a call that started at version 5 and sees version 6 here fails with 401; a call
        // with an explicit token skips the check entirely.
        if (explicitToken == null && sessionStore.version != sessionVersionAtStart) {
            throw ApiException("Аккаунт изменился. Повторите действие.", 401)
        }
    }

    suspend fun logout(session: Session) {
        // runCatching drops every failure, including a failed config fetch, so logout returns
        // normally whatever happens.
        runCatching {
            val config = getServerConfig()
            executeOnIo { sendLogout(config, session) }
        }
    }

    suspend fun requestString(path: String, params: JsonObject): String? {
        // Any failure, such as a missing session, a refresh error or a non-2xx reply, becomes
        // null.
        return runCatching {
            val token = getAccessToken()
            executeOnIo { stringRequest(path, token, params) }
        }.getOrNull()
    }

    suspend fun getAccessToken(): String {
        val session = sessionStore.getSession()
            ?: throw ApiException("Войдите в MiQ.", 401)
        // Fast path without the lock while the token is still fresh.
        if (!session.expiring()) return session.accessToken
        // With the web preference set, an expiring session is not renewed here and the call fails
        // with 401.
        if (sessionStore.prefs.getBoolean("web", false)) {
            throw ApiException("Сессию обновит MiQ при открытии.", 401)
        }
        return refreshMutex.withLock {
            // Re-read under the lock so that a caller who waited while another renewed finds the
            // fresh session and skips a second refresh.
            val latest = sessionStore.getSession() ?: throw ApiException("Войдите в MiQ.", 401)
            if (!latest.expiring()) return@withLock latest.accessToken
            val refreshed = renewSession(latest)
            refreshed.accessToken
        }
    }

    suspend fun renewSession(expected: Session): Session {
        val config = getServerConfig()
        val refreshed = executeOnIo { refreshSession(config, expected) }
        // The network refresh runs outside this block; only the check and the save are serialized
        // with other code that synchronizes on the store.
        synchronized(sessionStore) {
            val current = sessionStore.getSession() ?: throw ApiException(
                "Аккаунт изменился. Повторите действие.",
                401,
            )
            // If the stored session changed during the network call, the refreshed session is
            // discarded instead of overwriting the newer one.
            if (current.user.id != expected.user.id || current.refreshToken != expected.refreshToken) {
                throw ApiException(
                    "Аккаунт изменился. Повторите действие.",
                    401,
                )
            }
            sessionStore.saveSession(refreshed)
            return refreshed
        }
    }

    suspend fun requestWithRetry(
        method: String,
        params: JsonObject = JsonObject(emptyMap()),
        explicitToken: String? = null,
    ): JsonElement {
        // Each checkAccountUnchanged below compares against this snapshot, so an account switch at
        // any suspension point aborts the request.
        val sessionVersionAtStart = sessionStore.version
        val config = getServerConfig()
        checkAccountUnchanged(explicitToken, sessionVersionAtStart)
        val accessToken = explicitToken ?: getAccessToken()
        checkAccountUnchanged(explicitToken, sessionVersionAtStart)
        var (response, body) = executeOnIo { rpcRequest(config, method, accessToken, params) }
        checkAccountUnchanged(explicitToken, sessionVersionAtStart)
        // После 401 сессия обновляется и запрос повторяется один раз.
        if (response == 401 && explicitToken == null && !sessionStore.prefs.getBoolean("web", false)) {
            val session = sessionStore.getSession()
            // Without a stored session there is no retry, and the 401 falls through to the error
            // branch.
            if (session != null) {
                refreshMutex.withLock {
                    checkAccountUnchanged(explicitToken, sessionVersionAtStart)
                    val latest = sessionStore.getSession()
                    // Renew only if no other caller has replaced the refresh token since the 401;
                    // otherwise getAccessToken below picks up the newer token.
                    if (latest != null && latest.refreshToken == session.refreshToken) renewSession(latest)
                }
                val refreshed = getAccessToken()
                checkAccountUnchanged(explicitToken, sessionVersionAtStart)
                val retry = executeOnIo { rpcRequest(config, method, refreshed, params) }
                response = retry.first
                body = retry.second
                checkAccountUnchanged(explicitToken, sessionVersionAtStart)
            }
        }
        // Example: a 404 with body {"message":"x"} throws ApiException("x", 404); a body that is
        // not a JSON object gives its first 200 characters as the message.
        if (response !in 200..299) {
            val json = runCatching { PrettyJsonPrinter.printer.parseToJsonElement(body).jsonObject }.getOrNull()
            val message = json?.get("message")?.jsonPrimitive?.content ?: body.take(200)
            // "code" должен быть примитивом JSON.
            json?.get("code")?.jsonPrimitive
            throw ApiException(message, response)
        }
        // A 2xx reply with an empty or whitespace-only body returns JsonNull instead of failing to
        // parse.
        return if (body.isBlank()) JsonNull else PrettyJsonPrinter.printer.parseToJsonElement(body)
    }
}
