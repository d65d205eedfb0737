// Stands in for the map step of DataStore's data flow, an R8-merged lambda (kind 28): each cached
// state becomes its data; a failed read throws its error.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StateDataFlow(kind: Int, private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { state ->
            when (state) {
                is LoadFailure -> throw state.error
                is ValueSnapshot -> collector.emit(state.value)
                else -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
        }
    }
}
