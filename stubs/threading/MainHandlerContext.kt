// Stand-in for kotlinx.coroutines.android.HandlerContext (internal to kotlinx-coroutines-android): hands
// on to the dispatcher that Handler.asCoroutineDispatcher makes for the handler.
package threading

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class MainHandlerContext(handler: Handler, invokeImmediately: Boolean) : CoroutineDispatcher() {
    private val dispatcher: CoroutineDispatcher =
        handler.asCoroutineDispatcher().let { if (invokeImmediately) it.immediate else it }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = dispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
}
