// Stand-in for the RuStore push SDK's settings repository (AAR only): one settings model kept in a
// model cache.
package app.settings

import app.store.ModelData
import app.store.ModelCache

internal class SettingsRepository(private val cache: ModelCache) {

    suspend fun load(): ModelData? = cache.refreshModel()

    /* Empties the stored settings, so the next load finds none. */
    suspend fun reload(): Boolean = cache.loadModel()

    suspend fun save(data: ModelData): Boolean = cache.saveModel(data).isSuccess
}
