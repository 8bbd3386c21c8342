/*
 * Builds suspend blocks that workers and SDK startup run inside a coroutine scope. The worker body
 * retries until the SDK is initialized, stops after ten attempts, fails when no token was passed
 * in its input data, and otherwise maps the delete result to success or retry. Startup prepares
 * the SDK, starts token initialization in the background, loads remote config, syncs hosts and
 * registers a client-mode listener, in that order.
 */
package pushtoken.cleanup

import androidx.work.ListenableWorker
import core.PushTokenStorage
import di.ConfigModule
import events.EmptyEvent
import flows.EventFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.InitChecker
import refresh.RefreshTask
import ru.rustore.sdk.pushclient.internal.work.DeletePushTokenIfNoHostsWorker
import sdk.PushSdk

internal object DeletePushTokenCoroutine {

    fun deletePushToken(
        worker: DeletePushTokenIfNoHostsWorker,
    ): suspend CoroutineScope.() -> ListenableWorker.Result = work@{
        val log = worker.logger
        // Checked before the attempt cap, so while the SDK stays uninitialized the worker keeps
        // returning retry even past ten attempts.
        if (!InitChecker.isInitialized(PushSdk.state)) return@work ListenableWorker.Result.retry()

        log.value.info("DeletePushTokenWorker start work, runAttemptCount = ${worker.runAttemptCount}")
        // runAttemptCount starts at 0, so runs 0 through 9 try the delete and the eleventh run
        // ends with success, which stops further rescheduling.
        if (worker.runAttemptCount >= 10) {
            log.value.info("Max attempt count is reached, finish worker")
            return@work ListenableWorker.Result.success()
        }
        val cachedToken = worker.inputData.getString(CleanupParams.PUSH_TOKEN_KEY)
        if (cachedToken == null) {
            log.value.error("Invalid input push token data", null)
            // Missing input is not retried, because every later run would read the same input
            // data.
            return@work ListenableWorker.Result.failure()
        }
        // Any failed delete asks for retry, which counts toward the ten-attempt cap.
        if (worker.deletePushTokenUseCase.value.delete(cachedToken).isSuccess) {
            ListenableWorker.Result.success()
        } else {
            ListenableWorker.Result.retry()
        }
    }

    fun emitEvent(flow: EventFlow): suspend CoroutineScope.() -> Unit = {
        flow.emit(EmptyEvent)
    }

    fun loadStorage(storage: PushTokenStorage): suspend CoroutineScope.() -> Any? = {
        withContext(storage.dispatcher) {
            storage.load()
        }
    }

    fun runRefresh(task: RefreshTask): suspend CoroutineScope.() -> Unit = {
        task.run()
    }

    fun startSdk(sdk: PushSdk): suspend CoroutineScope.() -> Unit = {
        PushSdk.prepare(sdk)

        val tokenInternal = sdk.pushTokenInternal.value
        tokenInternal.coroutineScope.launch(Dispatchers.IO) {
            // Launched in the token's own scope on IO, so startup continues without waiting for
            // token initialization.
            tokenInternal.tryInitToken()
        }

        val configLoader = sdk.remoteConfigLoader.value
        if (ConfigModule.instance == null) {
            // Throwing here also skips host sync and listener registration, since both follow
            // config loading.
            throw IllegalStateException("ConfigModule.init() must be called before accessing its members")
        }
        configLoader.load()

        sdk.hostsSynchronizer.value.sync()

        sdk.clientModeWatcher.value.addClientModeListener(
            sdk.application,
            { sdk.updateClientMode() },
            { sdk.reinitialize() },
        )
    }
}

/**
 * Input-data key under which deletePushToken reads the token to delete.
 */
private object CleanupParams {
    const val PUSH_TOKEN_KEY = "push_token_key"
}
