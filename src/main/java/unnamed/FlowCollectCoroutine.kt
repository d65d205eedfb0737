package unnamed

import kotlinx.coroutines.flow.conflate

suspend fun collectDataStore(holder: DataStoreHolder) {
        DataStoreHolder.startCollector(holder)
    }

suspend fun collectStateFlow(holder: DataStoreHolder) {
        // Collection does not start until the binding completion resolves.
        holder.bindingHolder.completion.await()
        // conflate: si el colector va lento se descartan los valores intermedios
        holder.stateHolder().stateFlow.conflate().collect(UpdateNotificationCollector(1, holder))
    }

suspend fun collectJob(holder: DataStoreHolder): Any {
        // A cached FinalState is returned without calling start again.
        if (holder.cache.currentState is FinalState) {
            return holder.cache.currentState
        }
        try {
            holder.start()
        } catch (e: Throwable) {
            // el fallo se devuelve como estado en vez de lanzarse
            return LoadFailure(e, -1)
        }
        return DataStoreHolder.readAndCache(holder, false)
    }
