/*
 * Forwards each value passing predicate to collector; the first failing value aborts collection
 * via AbortFlowException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TakeWhileFlow<T>(
    private val predicate: suspend (T) -> Boolean,
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (predicate(value)) collector.emit(value)
        else throw AbortFlowException(this)
    }
}
