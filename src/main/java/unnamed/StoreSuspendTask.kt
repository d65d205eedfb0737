/*
 * Store helpers: one loads data and records its version, falling back to a write on corruption;
 * the other transforms the current state and writes only if the result differs.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

internal suspend fun readStoreValue(
    source: Ref.ObjectRef<Any?>,
    store: DataStoreHolder,
    callback: Ref.IntRef,
) {
    try {
        val data = store.readData()
        source.element = data
        callback.element = store.versionTracker().currentVersion()
    } catch (e: CorruptionException) {
        // On corruption, whatever source already holds is written back, and the write's result
        // becomes the version.
        callback.element = store.writeData(source.element, true)
    }
}

internal suspend fun mapStoreUpdate(
    store: DataStoreHolder,
    context: CoroutineContext,
    transform: suspend (Any?) -> Any?,
): Any? {
    val current = store.readState(true)
    val data = withContext(context) { transform(current.value) }
    // Null values hash as 0; a mismatch with the hash recorded at read time means the transform
    // mutated the value in place.
    check((current.value?.hashCode() ?: 0) == current.valueHash) {
        "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
    }
    if (current.value != data) {
        store.writeData(data, true)
    }
    return data
}
