// Stand-in for the RuStore push SDK's job runner (AAR only): runs the job again after a failure until
// maxAttempts runs have failed.
package app.settings

class JobRunner(private val maxAttempts: Int, private val job: suspend () -> Any?) {

    suspend fun run(attempt: Int): Any? = try {
        job()
    } catch (e: Exception) {
        if (attempt + 1 >= maxAttempts) throw e
        run(attempt + 1)
    }
}
