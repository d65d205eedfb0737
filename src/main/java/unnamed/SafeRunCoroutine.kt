package unnamed

/**
 * Exceptions from valueOf become a ResultHolder with the current version; the flag is always true.
 */
class SafeRunCoroutine(private val upstream: DataStoreHolder) {
    suspend fun run(): IndexPair<ResultValue, Boolean> {
        try {
            val resolved = upstream.valueOf(true)
            return IndexPair(resolved, true)
        } catch (exception: Throwable) {
            val tracker = upstream.versionTracker()
            return IndexPair(ResultHolder(exception, tracker.currentVersion()), true)
        }
    }
}
