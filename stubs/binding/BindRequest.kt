// Stand-in for the VK push SDK's IPC request (AAR only): calls the action on the bound service and
// resumes the caller with the mapped answer, or with the mapped bind error.
package binding

import android.os.IInterface
import com.vk.push.core.base.AidlResult
import com.vk.push.core.base.AsyncCallback
import core.Host
import kotlinx.coroutines.CancellableContinuation
import log.Logger
import resume.Resumer

@Suppress("UNCHECKED_CAST")
class BindRequest(
    private val action: Function2<*, *, *>,
    val actionName: String,
    private val responseMapper: Function2<*, *, *>,
    private val logger: Logger,
    private val errorMapper: Function1<*, *>,
    val continuation: CancellableContinuation<Any?>,
) {
    fun onError(error: BindError): Any? = (errorMapper as (BindError) -> Any?)(error)

    fun execute(service: IInterface, host: Host, onDone: BinderCallback) {
        val callback = object : AsyncCallback {
            override fun a(result: AidlResult<*>) {
                onDone(this@BindRequest)
                logger.info("$actionName answered by ${host.packageName}")
                Resumer.resume(continuation, (responseMapper as (Host, AidlResult<*>) -> Any?)(host, result))
            }
        }
        (action as (IInterface, AsyncCallback) -> Unit)(service, callback)
    }
}
