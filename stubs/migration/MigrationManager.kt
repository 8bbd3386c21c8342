// Stand-in for the VK push SDK's data migration (AAR only): moves a legacy file's data into the file
// helper's file and reports failures through the error reporter.
package migration

import app.errors.ErrorReporter
import analytics.ErrorType
import app.filestore.FileHelper
import kotlinx.coroutines.sync.Mutex

class MigrationManager(
    val legacyStorage: LegacyStorage,
    private val target: FileHelper,
    private val errorReporter: ErrorReporter,
) {
    val mutex = Mutex()

    companion object {
        @JvmStatic
        fun reportIfFailed(manager: MigrationManager, result: Result<*>, type: ErrorType) {
            result.exceptionOrNull()?.let { manager.errorReporter.report(it, type) }
        }

        @JvmStatic
        suspend fun saveMigrated(manager: MigrationManager, legacy: LegacyData) {
            manager.target.writeText(legacy.text).getOrThrow()
            legacy.file.delete()
        }
    }
}
