// Stands in for the collector of DataStore's change notifications, an R8-merged lambda (kind 1):
// each notification re-reads the file into the cache unless the store is closed for good.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class UpdateNotificationCollector(kind: Int, private val holder: DataStoreHolder) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (holder.cache.currentState !is FinalState) {
            DataStoreHolder.readAndCache(holder, true)
        }
    }
}
