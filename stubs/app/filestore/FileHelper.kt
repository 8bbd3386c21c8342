// Stand-in for the VK push SDK's file helper (AAR only): one file under files/ixnorel, read and
// written whole as text off the main thread.
package app.filestore

import app.push.internal.DeferredProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileHelper(context: Any, fileName: Any, private val scope: CoroutineScope) : files.FileHelper(context, fileName) {
    private val file = lazy(DeferredProvider(21, this))

    suspend fun readText(): Result<String> = withContext(Dispatchers.IO) {
        runCatching { (file.value as File).readText() }
    }

    suspend fun writeText(text: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching { (file.value as File).writeText(text) }
    }
}
