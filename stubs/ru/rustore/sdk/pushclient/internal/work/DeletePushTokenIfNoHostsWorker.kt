// Stand-in for the RuStore push SDK's token deletion worker (AAR only): its body is
// DeletePushTokenCoroutine.deletePushToken.
package ru.rustore.sdk.pushclient.internal.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import di.CoreModule
import kotlinx.coroutines.coroutineScope
import logging.LoggerFactory
import pushtoken.cleanup.DeletePushTokenCoroutine
import token.DeletePushTokenUseCase

class DeletePushTokenIfNoHostsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    val logger = lazy { LoggerFactory.root.withTag("DeletePushTokenIfNoHostsWorker") }
    val deletePushTokenUseCase = lazy { DeletePushTokenUseCase(CoreModule.tokenUseCase().repository.store) }

    override suspend fun doWork(): Result = coroutineScope(DeletePushTokenCoroutine.deletePushToken(this))
}
