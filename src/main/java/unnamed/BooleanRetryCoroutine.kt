package unnamed

class BooleanRetryCoroutine(
    private val holder: DataStoreHolder,
    private val attemptNumber: Int,
    private val variant: Int
) {
    /**
     * Variant 0 loads the state; any other variant fetches the current value.
     */
    suspend operator fun invoke(refresh: Boolean): Any {
        return if (variant == 0) {
            runVariantZero(refresh)
        } else {
            runVariantOne(refresh)
        }
    }

    // Loads the state; a failure is wrapped together with the attempt number
    private suspend fun runVariantZero(refresh: Boolean): Any {
        var attempt = attemptNumber
        val state: LoadState = try {
            DataStoreHolder.loadState(holder, refresh)
        } catch (e: Throwable) {
            // The attempt number advances only on refresh; otherwise the one given at construction
            // is kept.
            if (refresh) {
                attempt = holder.attemptCounter().nextAttempt()
            }
            LoadFailure(e, attempt)
        }
        return Pair(state, refresh)
    }

    // Fetches the current value and pairs it with its hash and the attempt number
    private suspend fun runVariantOne(refresh: Boolean): Any {
        var attempt = attemptNumber
        val value = holder.fetchValue()
        if (refresh) {
            attempt = holder.attemptCounter().nextAttempt()
        }
        val hashKey = when (value) {
            // A null value gets hash key 0.
            null -> 0
            else -> value.hashCode()
        }
        return ValueSnapshot(hashKey, attempt, value)
    }
}
