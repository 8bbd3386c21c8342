// Stand-in for the RuStore push SDK's single-value store (AAR only): the last value written.
package storage

class ValueStore {
    @Volatile
    private var value: Any? = null

    suspend fun read(): Any? = value

    suspend fun write(value: Any?) {
        this.value = value
    }
}
