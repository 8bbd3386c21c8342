// Stand-in for the VK push SDK's legacy storage (AAR only): a file under the app's files directory.
package migration

import android.content.Context
import java.io.File

class LegacyStorage(private val fileName: String) {
    private fun file(context: Context) = File(context.filesDir, fileName)

    fun hasLegacyData(context: Context): Boolean = file(context).exists()

    fun readLegacyData(context: Context): Result<LegacyData> = runCatching {
        val file = file(context)
        LegacyData(file, file.readText())
    }
}
