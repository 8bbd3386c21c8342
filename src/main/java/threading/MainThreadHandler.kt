/*
 * Builds a main-thread dispatch context once, when the object is first initialized, by wrapping a
 * handler for the main looper. The handler comes from createMainHandler, which prefers an
 * asynchronous handler obtained by reflection; any exception while building it leaves mainContext
 * null instead of failing initialization.
 */
package threading

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates the handler context that dispatches work on the main thread.
 */
public object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    @Suppress("MemberVisibilityCanBePrivate")
    public val mainContext: HandlerDispatcher? = fallbackMainContext()

    /**
     * runCatching turns reflection failures into null, including a missing method on API 28 and
     * above, where no plain-handler fallback exists.
     */
    private fun fallbackMainContext(): HandlerDispatcher? = runCatching {
        Looper.getMainLooper().createMainHandler().asCoroutineDispatcher()
    }.getOrNull()

    /**
     * Creates an asynchronous handler for this looper, falling back to a plain handler
     * when the hidden constructor is not available.
     */
    @SuppressLint("SoonBlockedPrivateApi")
    @Suppress("UNCHECKED_CAST")
    public fun Looper.createMainHandler(): Handler {
        // From API 28 the static Handler.createAsync(Looper) is looked up by reflection; if it is
        // absent the exception propagates to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val factory = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
            return factory.invoke(null, this) as Handler
        }

        return try {
            val constructor = Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            // The trailing true selects an asynchronous handler through the hidden (Looper,
            // Callback, Boolean) constructor.
            constructor.newInstance(this, null, true)
        } catch (ignored: NoSuchMethodException) {
            Handler(this)
        }
    }
}
