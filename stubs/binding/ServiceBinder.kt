// Stand-in for the VK push SDK's service binder (AAR only): binds to a host app's push service and runs
// the waiting requests once it is connected.
package binding

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import core.Host
import java.util.Collections
import log.Logger

class ServiceBinder(private val context: Context, val hosts: List<Host>, private val logger: Logger) {
    @Volatile
    var connection: Connection? = null
    val pendingRequests: MutableList<BindRequest> = Collections.synchronizedList(mutableListOf())
    var onGivingUp: (() -> Unit)? = null

    fun logger(): Logger = logger

    fun bind(host: Host, componentName: ComponentName, request: BindRequest): Any {
        pendingRequests.add(request)
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                val service = IInterface { binder }
                connection = Connection(service, host)
                pendingRequests.toList().forEach { it.execute(service, host, BinderCallback(this@ServiceBinder, 0)) }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                connection = null
            }
        }
        if (context.bindService(Intent().setComponent(componentName), serviceConnection, Context.BIND_AUTO_CREATE)) {
            return BindSuccess
        }
        pendingRequests.remove(request)
        return BindError()
    }

    companion object {
        @JvmStatic
        fun toBindError(result: Any): BindError = result as? BindError ?: BindError()
    }
}
