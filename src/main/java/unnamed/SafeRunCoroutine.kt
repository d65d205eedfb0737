package unnamed

/**
 * Exceptions from valueOf become a ResultHolder with the current version; the flag is always true.
 */
class SafeRunCoroutine(private val upstream: DataStoreHolder) {
    suspend fun run(): Pair<ResultValue, Boolean> {
        try {
            val resolved = upstream.valueOf(true)
            return Pair(resolved, true)
        } catch (exception: Throwable) {
            val tracker = upstream.versionTracker()
            return Pair(ResultHolder(exception, tracker.currentVersion()), true)
        }
    }
}
