// Stand-in for the VK push SDK's fileDataStore property delegate (AAR only): one store per process for
// the given file name, made on first access.
package app.store

import android.content.Context
import app.errors.ErrorReporter
import app.services.ServiceProvider
import kotlinx.coroutines.CoroutineScope
import routing.RouteStore
import kotlin.reflect.KProperty

internal class FileDataStore(
    private val name: String,
    private val parser: Describable,
    private val errorReporter: ErrorReporter,
    private val scope: CoroutineScope,
) {
    @Volatile
    private var store: RouteStore? = null

    fun getValue(thisRef: Context, property: KProperty<*>): RouteStore =
        store ?: synchronized(this) {
            store ?: RouteStore(ModelCache(thisRef, name, parser, ServiceProvider(), errorReporter, false, scope)).also { store = it }
        }
}
