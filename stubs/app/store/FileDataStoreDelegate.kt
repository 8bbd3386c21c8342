// Stand-in for the VK push SDK's fileDataStore property delegate (AAR only): one store per process for
// the given file name, made on first access.
package app.store

import android.content.Context
import app.errors.ErrorReporter
import app.services.ServiceProvider
import kotlinx.coroutines.CoroutineScope
import com.vk.push.core.filedatastore.FileDataStore
import kotlin.reflect.KProperty

internal class FileDataStoreDelegate(
    private val name: String,
    private val parser: ModelParser,
    private val errorReporter: ErrorReporter,
    private val scope: CoroutineScope,
) {
    @Volatile
    private var store: FileDataStore? = null

    fun getValue(thisRef: Context, property: KProperty<*>): FileDataStore =
        store ?: synchronized(this) {
            store ?: FileDataStore(ModelCache(thisRef, name, parser, ServiceProvider(), errorReporter, false, scope)).also { store = it }
        }
}
