// Stand-in for the VK push SDK's file helper (AAR only): one file under files/ixnorel, read and
// written whole as text off the main thread.
package app.filestore

import app.push.internal.DeferredProvider
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileHelper(@JvmField val context: Any, @JvmField val fileName: Any, private val scope: CoroutineScope) {
    private val file = lazy(DeferredProvider(21, this))

    suspend fun readText(): Result<String> = withContext(Dispatchers.IO) {
        runCatching { (file.value as File).readText() }
    }

    suspend fun writeText(text: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { (file.value as File).writeText(text) }
    }

    companion object {
        @JvmStatic
        fun validate(file: File) {
            if (!file.canRead() || !file.canWrite()) throw IOException("No access to ${file.path}")
        }
    }
}
