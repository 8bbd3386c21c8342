/*
 * Runs each notification action broadcast as a PushSuspendTask of kind 1 on a shared IO coroutine
 * scope. goAsync keeps the broadcast pending until that task returns or throws.
 */
package ru.evverix.miq.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.coroutine.PushSuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.evverix.miq.MiqApp

/**
 * Действия уведомлений (ru.evverix.miq.REPLY, READ, DECLINE): выполняются вне главного потока,
 * broadcast завершается после них.
 */
class ActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val app = context.applicationContext as MiqApp
        val result = goAsync()
        scope.launch {
            try {
                PushSuspendTask(intent, app, 1).invoke(this)
            } finally {
                // finish sits in finally so the pending broadcast is released even when the task
                // throws.
                result.finish()
            }
        }
    }

    companion object {
        /**
         * SupervisorJob keeps one failed action from cancelling the shared scope for later
         * broadcasts.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
