package unnamed

/**
 * Exceptions from valueOf become a LoadFailure with the current version; the flag is always true.
 */
class SafeRunCoroutine(private val upstream: DataStoreHolder) {
    suspend fun run(): Pair<LoadState, Boolean> {
        try {
            val resolved = upstream.valueOf(true)
            return Pair(resolved, true)
        } catch (exception: Throwable) {
            val tracker = upstream.versionTracker()
            return Pair(LoadFailure(exception, tracker.currentVersion()), true)
        }
    }
}
