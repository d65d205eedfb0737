// Stands in for kotlinx.coroutines' onCompletion: the action runs once the flow ends, however it
// ends.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompletionFlow(private val upstream: Flow<Any?>, private val action: suspend () -> Unit) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        try {
            upstream.collect(collector)
        } finally {
            action()
        }
    }
}
