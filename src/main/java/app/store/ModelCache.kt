/*
 * Keeps one ModelData in memory and in a JSON file named after name, running every public call in
 * the scope's context under a single mutex. refreshModel returns the in-memory copy or reads and
 * parses the file. saveModel serializes and writes the model before caching it, and loadModel
 * empties both copies. JSON that cannot be parsed is reported and then cleared in the background.
 */
package app.store

import android.content.Context
import app.errors.ErrorReporter
import app.errors.FileStoreError
import app.filestore.FileHelper
import app.services.ServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

internal class ModelCache(
    context: Context,
    private val name: String,
    private val parser: ModelParser,
    private val clock: ServiceProvider,
    private val errorReporter: ErrorReporter,
    private val corrupted: Boolean,
    private val scope: CoroutineScope,
) {
    private val shouldRetry = true
    private val fileStore = FileHelper(context.applicationContext, "$name.json", scope)
    private val mutex = Mutex()

    @Volatile
    private var cachedModel: ModelData? = null

    init {
        val applicationContext = context.applicationContext
        scope.launch { clock.initialize(applicationContext) }
    }

    private suspend fun readFromFile(): Result<ModelData?> {
        cachedModel?.let { return Result.success(it) }
        // A read failure is reported and returned as ModelError with code 0. Blank text skips
        // parsing and falls through to the empty-model failure below.
        fileStore.readText().also { it.reportError(FileStoreError.FILE_DATA_STORE_READ_ERROR) }
            .getOrElse { return Result.failure(ModelError(0, it)) }
            .takeIf { it.isNotBlank() }
            ?.let { jsonString ->
                return jsonString.runCatching { parser.parse(JSONObject(this)) }
                    .onSuccess {
                        cachedModel = it
                    }.onFailure { exception ->
                        errorReporter.report(
                            IllegalStateException(
                                "Error parsing model in ${name}",
                                exception
                            ), FileStoreError.FILE_DATA_STORE_PARSE_ERROR
                        )
                        // The stored data is corrupted: clear it
                        if (shouldRetry && exception is JSONException) {
                            // Launched rather than called, because the caller already holds the
                            // mutex and Mutex is not reentrant; the clear runs once that lock is
                            // released.
                            scope.launch { loadModel() }
                        }
                    }
            }
        // Reached only when the file text is blank, for example after loadModel has written an
        // empty string.
        return Result.failure(EmptyModelException())
    }

    private suspend fun writeToFile(model: ModelData): Result<Unit> {
        val json = model.runCatching { toJson() }
            .getOrElse { return Result.failure(ModelError(1, it)) }

        // The memory copy is replaced only after the file write succeeds, so a failed save leaves
        // the previous model cached.
        return fileStore.writeText(json.toString())
            .also { it.reportError(FileStoreError.FILE_DATA_STORE_WRITE_ERROR) }
            .onSuccess { cachedModel = model }
    }

    private fun Result<*>.reportError(fileStoreErrorType: FileStoreError) {
        onFailure {
            errorReporter.report(
                it ?: IOException("Unknown IOException"), fileStoreErrorType
            )
        }
    }

    /**
     * Drops the memory copy first so the next refreshModel reads the file, which then holds an
     * empty string and yields EmptyModelException.
     */
    suspend fun loadModel(): Boolean = withContext(scope.coroutineContext) {
        mutex.withLock {
            cachedModel = null
            fileStore.writeText("").isSuccess
        }
    }

    suspend fun refreshModel(): ModelData? = withContext(scope.coroutineContext) {
        mutex.withLock {
            readFromFile().getOrNull()
        }
    }

    suspend fun saveModel(model: ModelData): Result<Unit> =
        withContext(scope.coroutineContext) {
            mutex.withLock {
                writeToFile(model)
            }
        }

}
