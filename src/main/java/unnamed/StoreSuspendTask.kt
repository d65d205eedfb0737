package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal suspend fun readStoreValue(
    source: StoreSource,
    store: DataStoreHolder,
    callback: StoreCallback,
) {
    try {
        val data = store.readData()
        source.value = data
        callback.value = store.versionTracker().currentVersion()
    } catch (e: StoreReadException) {
        // If the read fails, the current source value is written back, and the write result
        // replaces the version.
        callback.value = store.writeData(source.value, true)
    }
}

internal suspend fun mapStoreUpdate(
    store: DataStoreHolder,
    context: CoroutineContext,
    transform: suspend (Any?) -> Any?,
): Any? {
    val current = store.readState(true)
    val data = withContext(context) { transform(current.value) }
    // This runs after the transform. A transform that mutated the current value in place changes
    // its hash and fails here.
    check((current.value?.hashCode() ?: 0) == current.valueHash) {
        "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
    }
    if (current.value != data) {
        store.writeData(data, true)
    }
    return data
}
