/*
 * A bound-only service: each onBind returns a new UpBinder built from this service, which reaches
 * the application through the app property.
 */
package ru.evverix.miq.push

import android.app.Service
import android.content.Intent
import android.os.IBinder
import binder.UpBinder
import ru.evverix.miq.MiqApp

/** Привязываемый сервис; вызовы клиентов обслуживает [UpBinder]. */
class UpService : Service() {
    val app: MiqApp get() = applicationContext as MiqApp

    override fun onBind(intent: Intent?): IBinder = UpBinder(this)
}
