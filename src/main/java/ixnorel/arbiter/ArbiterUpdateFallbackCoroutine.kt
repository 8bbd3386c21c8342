/*
 * Holds suspend lambdas that other code invokes to reach SDK services: reading the stored token,
 * syncing tokens, loading or refreshing clients, and refreshing the SDK behind a delayed fallback
 * worker. Each lambda looks up its dependencies from CoreModule, ServiceModule or PushSdk when it
 * runs, so it sees whatever those hold at that moment.
 */
package ixnorel.arbiter

import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import di.CoreModule
import di.ServiceModule
import java.util.concurrent.TimeUnit
import lifecycle.InitChecker
import ru.rustore.sdk.pushclient.internal.work.ArbiterUpdateFallbackWorker
import sdk.PushSdk
import sync.TokenSyncTask
import token.PushToken
import work.WorkManagerProvider

internal object ArbiterUpdateFallbackCoroutine {

    /**
     * Unique work name passed when scheduling and to cancelUniqueWork, so the cancel targets the
     * same fallback request.
     */
    private const val WORK_NAME = "IXNOREL_ArbiterUpdateFallbackWorker"

    /**
     * Schedules the fallback worker, refreshes the SDK and cancels the fallback once the refresh has run.
     */
    val updateArbiter: suspend () -> Unit = {
        WorkManagerProvider.get()?.enqueueUniqueWork(
            WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(ArbiterUpdateFallbackWorker::class.java)
                .setInitialDelay(10000L, TimeUnit.MILLISECONDS)
                .build()
        )
        if (!InitChecker.isInitialized(PushSdk.state)) {
            // An uninitialized SDK only gets this warning; the fallback work is still cancelled
            // afterwards.
            Log.w(
                "IxnorelClientSdk",
                "Client SDK is not initialized, did you call init method in your Application class?"
            )
        } else {
            PushSdk.refresh(PushSdk.config(), true)
        }
        WorkManagerProvider.get()?.cancelUniqueWork(WORK_NAME)
    }

    // Its call target is never set, so it always throws.
    val failing: suspend () -> Nothing = {
        throw NullPointerException()
    }

    val loadTokenValue = suspend {
        // Returns only the entry's value and drops its type.
        CoreModule.tokenUseCase().repository.store.getToken(false).value
    }

    val loadPushToken = suspend {
        // Unlike loadTokenValue, keeps the entry's type alongside its value in a PushToken.
        val entry = CoreModule.tokenUseCase().repository.store.getToken(false)
        PushToken(entry.value, entry.type)
    }

    val loadCurrentPushToken = suspend {
        val entry = CoreModule.tokenUseCase().repository.store.getToken(false)
        PushToken(entry.value, entry.type)
    }

    val syncTokens: suspend () -> Unit = {
        val logger = CoreModule.logger
        TokenSyncTask(ServiceModule.syncSettings(), logger).run(true)
    }

    val loadClients = suspend {
        ServiceModule.clientManager.value.loadClients(false)
    }

    val refreshClients: suspend () -> Unit = {
        ServiceModule.clientManager.value.refreshClients()
    }
}
