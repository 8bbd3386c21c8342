/*
 * Tests single pieces of the push SDK in isolation on a bare Application, with no server. Each
 * test builds one component directly, feeds it inputs chosen to reach separate branches, and
 * checks what it returns, stores, logs or reports. Some cases go through SDK-wide objects such as
 * PushSdk.state, the CoreModule token store and the app graph's event store, so a test sets or
 * clears those before relying on them.
 */
package app.push

import android.app.Application
import android.database.sqlite.SQLiteException
import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import appcontext.ContextHolder
import app.analytics.ClientAnalyticsSender
import app.binding.BindingDiedException
import app.binding.BindingException
import app.binding.BindingFailedException
import app.binding.BindingSecurityException
import app.binding.ComponentCreationException
import app.binding.InvalidSignatureException
import app.binding.UnknownBindingException
import app.errors.ErrorReporter
import app.host.HostIsNotMasterException
import app.host.TransferredIpcDataException
import app.network.policy.IndexMapUpdater
import app.network.policy.NetworkPolicyRouteData
import app.push.coroutine.PushSuspendTask
import app.push.subscription.CompletionListener
import app.push.subscription.SubscriptionCompleter
import app.sdk.SdkNotInitializedException
import app.services.ServiceProvider
import app.settings.DefaultMasterHostData
import app.settings.NotificationIdData
import app.settings.SdkModeData
import app.store.ModelCache
import app.util.CommonUtils
import analytics.Event
import analytics.EventSink
import com.vk.push.core.base.AidlResult
import com.vk.push.core.base.AsyncCallback
import com.vk.push.core.push.IsPushTokenExistResult
import data.TokenStore
import di.CoreModule
import analytics.TimingsStore
import com.google.firebase.installations.local.PersistedInstallationEntry
import ipc.CallingApp
import java.io.File
import java.io.IOException
import analytics.AppGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import log.Logger
import logging.ClientLogger
import analytics.BaseClientAnalyticsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import pushclient.ClientConfig
import ru.rustore.sdk.pushclient.internal.work.DeletePushTokenIfNoHostsWorker
import sdk.PushSdk
import service.HostValidator
import service.PushTokenChecker
import task.PushTokenTask
import featureflags.FeatureKey
import featureflags.FeatureManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkPiecesTest {
    /**
     * A getter rather than a stored value, so each access gives the application of the running
     * test.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the worker with the given run attempt count. A null token leaves the input data
     * empty, so push_token_key is absent rather than null.
     */
    private fun worker(attempt: Int, token: String?) = DeletePushTokenIfNoHostsWorker(
        context,
        WorkerParameters(attempt, Data(if (token == null) emptyMap<String, Any>() else mapOf("push_token_key" to token))),
    )

    @Test
    fun deletePushTokenWorkerRetriesCapsFailsAndMapsTheDelete() = runBlocking {
        // The store behind the token use case. The test saves a token into it and expects the
        // worker's delete to remove it.
        val store = CoreModule.tokenUseCase().repository.store
        // While the SDK is marked not initialised, the worker asks for a retry even at attempt 12.
        PushSdk.state.set(false)
        assertEquals(ListenableWorker.Result.retry(), worker(12, "t").doWork())
        PushSdk.state.set(true)
        // At attempt 10 the worker returns success, while attempt 1 at the end returns retry when
        // the delete fails.
        assertEquals(ListenableWorker.Result.success(), worker(10, "t").doWork())
        // Missing token input is a failure, not a retry.
        assertEquals(ListenableWorker.Result.failure(), worker(0, null).doWork())
        store.saveToken("t", "rustore")
        // The stored token t is deleted: the worker returns success and the store is empty
        // afterwards.
        assertEquals(ListenableWorker.Result.success(), worker(0, "t").doWork())
        assertNull(store.getToken())
        // Nothing is stored any more, so the delete fails and the worker asks for a retry.
        assertEquals(ListenableWorker.Result.retry(), worker(1, "t").doWork())
    }

    @Test
    fun subscriptionCompleterSettlesOnceAndTellsEveryListener() {
        val heard = mutableListOf<Any?>()
        val task = PushTokenTask()
        task.addOnSuccessListener({ heard.add(it) }, null)
        task.completionListeners.add(CompletionListener { heard.add("completed:$it") })
        val completer = SubscriptionCompleter(task)
        // Only the first settle counts. The later fail and complete calls change nothing, as the
        // expected list shows.
        completer.complete("token")
        completer.fail(IllegalStateException("late"))
        completer.complete("again")
        // Listeners are called through the main looper, so it is drained before heard is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The success listener receives the token, and the completion listener receives null
        // because there was no error.
        assertEquals(listOf("token", "completed:null"), heard)

        val failing = PushTokenTask()
        var error: Throwable? = null
        // The Subscriber's logger uses the tag resubscriber, which is where the failure log
        // checked below is read.
        failing.addOnSuccessListener({ heard.add(it) }, Subscriber(ClientConfig(ClientLogger("resubscriber", 0))))
        failing.completionListeners.add(CompletionListener { error = it })
        SubscriptionCompleter(failing).fail(IllegalStateException("boom"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("boom", error?.message)
        // heard still holds only the two entries from the first task, so a failure does not call
        // the success listener.
        assertEquals(2, heard.size)
        // Settling empties both listener lists, so the task keeps no references to them.
        assertTrue(failing.listeners.isEmpty() && failing.completionListeners.isEmpty())
        // The subscriber logs one line that carries the error's message.
        assertEquals(
            "Re-subscription is completed with exception boom",
            ShadowLog.getLogsForTag("resubscriber").single().msg,
        )
    }

    @Test
    fun modelCacheWritesReadsBackClearsAndReportsParseErrors() = runBlocking {
        val reported = mutableListOf<Event>()
        val reporter = ErrorReporter(EventSink { reported.add(it) })
        // Each call makes a new cache over the same model file, which shows that data survives
        // from one instance to the next. Errors are reported into the reported list.
        fun cache() = ModelCache(context, "model", NotificationIdData.CREATOR, ServiceProvider(), reporter, false, CoroutineScope(Dispatchers.IO))

        // saveModel returns a Result, and success means the model was written.
        assertTrue(cache().saveModel(NotificationIdData(7)).isSuccess)
        val reader = cache()
        // A separate instance reads back the model the first one saved.
        assertEquals(NotificationIdData(7), reader.refreshModel())
        // loadModel returns true here. After it, refreshModel yields null and the file holds empty
        // text.
        assertTrue(reader.loadModel())
        assertNull(reader.refreshModel())
        assertEquals("", File(context.filesDir, "ixnorel/model.json").readText())

        // With unparsable JSON, refreshModel gives null and exactly one event reports
        // FILE_DATA_STORE_PARSE_ERROR as its error_type.
        File(context.filesDir, "ixnorel/model.json").writeText("{broken")
        assertNull(cache().refreshModel())
        assertEquals("FILE_DATA_STORE_PARSE_ERROR", reported.single().params["error_type"])
    }

    @Test
    fun analyticsSenderDropsDisabledEventKinds() {
        // DISABLED_EVENTS holds a comma-separated list of event kinds for the sender to drop.
        val features = FeatureManager(mapOf(FeatureKey.DISABLED_EVENTS to "push_received,token_deleted"))
        val sender = ClientAnalyticsSender(context, BaseClientAnalyticsRepository(ContextHolder(context)), TimingsStore(), features)
        // Events land in the app graph's event store, which is cleared first so events from other
        // tests do not count.
        val stored = AppGraph.instance.get(context).database.value.eventStore.events
        stored.clear()
        sender.record(Event("push_received", emptyMap()))
        sender.record(Event("token_created", mapOf("source" to "test")))
        // Recording finishes in the background, so the test polls every 10 ms for up to 5,000 ms
        // until something is stored.
        val deadline = System.currentTimeMillis() + 5_000
        while (stored.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // push_received is on the disabled list and is dropped. token_created is kept along with
        // its params.
        assertEquals(listOf("token_created"), stored.map { it.kind })
        assertEquals("test", stored.single().params["source"])
    }

    @Test
    fun routeAndSettingsDataGoToJsonAndBack() {
        // Adding AUTH_API at 1 to the map {PUSH_API: 2} keeps the old entry, so both keys appear
        // afterwards.
        val routes = IndexMapUpdater("AUTH_API", 1).invoke(NetworkPolicyRouteData(mapOf("PUSH_API" to 2))) as NetworkPolicyRouteData
        assertEquals(mapOf("PUSH_API" to 2, "AUTH_API" to 1), routes.indices)
        // Each data class must come back equal after toJson and its own parser.
        assertEquals(routes, NetworkPolicyRouteData.DESERIALIZER.parse(routes.toJson()))
        assertEquals(DefaultMasterHostData("ru.host"), DefaultMasterHostData.CREATOR.parse(DefaultMasterHostData("ru.host").toJson()))
        assertEquals(NotificationIdData(42), NotificationIdData.CREATOR.parse(NotificationIdData(42).toJson()))
        assertEquals(SdkModeData(true), SdkModeData.CREATOR.parse(SdkModeData(true).toJson()))
    }

    @Test
    fun installationEntryIsWrittenAndReadBack() {
        // Keeps the installation entry in a JSON file under noBackupFilesDir.
        val holder = CompatHolder(0, File(context.noBackupFilesDir, "PersistedInstallation.json"))
        holder.writeEntry(PersistedInstallationEntry("fid-1", 3, "auth", "refresh", 3600L, 1700000000L, null))
        val entry = holder.readEntry()
        // Six fields must read back as written. The seventh constructor argument, null, is not
        // compared.
        assertEquals(listOf("fid-1", 3, "auth", "refresh", 3600L, 1700000000L), listOf(entry.fid, entry.status, entry.authToken, entry.refreshToken, entry.expiresInSecs, entry.tokenCreationEpochInSecs))
    }

    @Test
    fun reportResultNamesEachFailureKind() {
        // Runs reportResult into a fresh map. The success hook stores the value, with null as an
        // empty string, and the failure hook sets failed.
        fun report(result: Result<Any?>) = mutableMapOf<String, Any>().also { map ->
            CommonUtils.reportResult(map, result, { m, value -> m["value"] = value ?: "" }, { m, _ -> m["failed"] = true })
        }
        // Success gives result=success plus what the success hook adds, and no reason key.
        assertEquals(mapOf("result" to "success", "value" to 5), report(Result.success(5)))
        // A real coroutine timeout: withTimeout(1) around delay(1_000) throws, and runCatching
        // keeps that exception.
        val timeout = runCatching { runBlocking { withTimeout(1) { delay(1_000) } } }.exceptionOrNull()!!
        // Each error type maps to its own reason. A type with no mapping, here
        // ArithmeticException, gets unknown_exception followed by its class name.
        val reasons = listOf(
            timeout to "timeout_error",
            HostIsNotMasterException("x") to "host_is_not_master",
            SdkNotInitializedException("x") to "sdk_is_not_initialized",
            TransferredIpcDataException("x") to "transferred_ipc_data",
            BindingFailedException("x", null) to "binding_failed",
            InvalidSignatureException("x", null) to "invalid_signature",
            ComponentCreationException("x", null) to "component_creation_failed",
            BindingSecurityException("x", null) to "security_exception",
            UnknownBindingException("x", null) to "unknown_binding_exception UnknownBindingExcept",
            BindingException("x", null) to "no_hosts_to_bind",
            BindingDiedException("x") to "binding_died",
            IllegalStateException("x") to "illegal_state",
            IllegalArgumentException("x") to "illegal_argument",
            SQLiteException("x") to "sqlite_error",
            IOException("x") to "io_error",
            ArithmeticException("x") to "unknown_exception ArithmeticException",
        )
        for ((error, reason) in reasons) assertEquals(reason, report(Result.failure(error))["reason"])
        // error_message keeps the first 20 characters, cutting the 28-character message to "a
        // message longer tha". The failure hook still adds failed.
        val failed = report(Result.failure(IOException("a message longer than twenty")))
        assertEquals(mapOf("result" to "failure", "reason" to "io_error", "error_message" to "a message longer tha", "failed" to true), failed)
    }

    @Test
    fun hostValidationAnswersWhetherTheTokenExists() = runBlocking {
        // The store holds token abc for rustore.
        val store = TokenStore().apply { saveToken("abc", "rustore") }
        // Only the package ru.host passes the host validator.
        val checker = PushTokenChecker(Logger("test"), HostValidator(setOf("ru.host")), store)
        val answers = mutableListOf<AidlResult<*>>()
        val callback = AsyncCallback { answers.add(it) }
        // The allowed host asks about the stored token, an unknown one and a blank one. Only abc
        // gets EXISTS.
        for (token in listOf("abc", "other", " ")) PushSuspendTask(checker, CallingApp("ru.host"), callback, token).invoke(this)
        // A caller outside the allowed set gets a result with null data and a non-null error.
        PushSuspendTask(checker, CallingApp("ru.stranger"), callback, "abc").invoke(this)
        assertEquals(
            listOf(IsPushTokenExistResult.EXISTS, IsPushTokenExistResult.DOES_NOT_EXIST, IsPushTokenExistResult.DOES_NOT_EXIST, null),
            answers.map { it.data },
        )
        assertNotNull(answers.last().error)
    }
}
