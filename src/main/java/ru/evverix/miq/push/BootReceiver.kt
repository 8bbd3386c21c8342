/*
 * Restarts KeepAliveService after a device boot or an app update, but only when the saved
 * keep_alive preference is true; any other broadcast action is ignored.
 */
package ru.evverix.miq.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ru.evverix.miq.MiqApp

/**
 * После перезагрузки / обновления поднимаем FGS только если режим
 * «через сервис» был включён ранее.
 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED &&
            intent.action != Intent.ACTION_MY_PACKAGE_REPLACED
        ) return
        val app = context.applicationContext as MiqApp
        // A missing keep_alive key counts as false, so the service is not started until the
        // setting has been saved as true.
        if (!app.push.prefs.getBoolean("keep_alive", false)) return
        // If starting the foreground service throws, runCatching swallows the error and the
        // receiver returns normally.
        runCatching {
            app.startForegroundService(Intent(app, KeepAliveService::class.java))
        }
    }
}
