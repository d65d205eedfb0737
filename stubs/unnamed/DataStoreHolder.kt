// Stands in for androidx DataStore's DataStoreImpl for a Preferences store kept in one file: the
// in-memory cache of the last state, the version counter and its lock, the first read and the
// update queue, as the first-commit pieces call them (BooleanRetryCoroutine, SafeRunCoroutine,
// StoreSuspendTask, FlowCollectCoroutine, OtpPhotoTask).
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataStoreHolder(private val file: File, @JvmField val scope: CoroutineScope) {

    // The last state read or written; a state replaces a newer one only after a failure
    class StateCache {
        private val state = MutableStateFlow<LoadState>(UninitializedState)

        val currentState: LoadState
            get() = state.value

        val flow: Flow<LoadState>
            get() = state

        fun currentState(): LoadState = state.value

        fun tryUpdate(newState: LoadState): LoadState = state.updateAndGet { cached ->
            when (cached) {
                is LoadFailure, UninitializedState -> newState
                is ValueSnapshot -> if (newState.version > cached.version) newState else cached
                is FinalState -> cached
            }
        }
    }

    // The version of the file's data and the lock writers take (one process, so changes are
    // never announced by another writer)
    class VersionCounter {
        private val mutex = Mutex()
        private val version = AtomicInteger(0)

        val stateFlow: Flow<Unit> = emptyFlow()

        fun currentVersion(): Int = version.get()

        // The version a read made under the lock stands at: that of the latest write
        fun nextAttempt(): Int = version.get()

        fun incrementVersion(): Int = version.incrementAndGet()

        suspend fun <T> lock(block: suspend () -> T): T = mutex.withLock { block() }

        suspend fun <T> tryLock(block: suspend (Boolean) -> T): T {
            val locked = mutex.tryLock()
            try {
                return block(locked)
            } finally {
                if (locked) mutex.unlock()
            }
        }
    }

    // Completed by the first read; collectors wait for it
    class InitOnce {
        val completion = CompletableDeferred<Unit>()
    }

    @JvmField
    val cache = StateCache()

    @JvmField
    val bindingHolder = InitOnce()

    @JvmField
    val updateQueue = SimpleActor(scope) { message -> save(message as UpdateMessage) }

    private val counter = VersionCounter()

    fun versionTracker(): VersionCounter = counter

    fun attemptCounter(): VersionCounter = counter

    fun stateHolder(): VersionCounter = counter

    // The file's data, or the default (empty) data when there is no file yet
    suspend fun readData(): Any? = ClosableFileReader.readFile(ClosableFileReader(file))

    suspend fun fetchValue(): Any? = readData()

    // Writes the data as the next version; returns that version
    fun writeData(value: Any?, updateCache: Boolean): Int {
        val version = counter.incrementVersion()
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { output -> PreferencesSerializer.write(value as Preferences, output) }
        if (updateCache) {
            cache.tryUpdate(ValueSnapshot(value.hashCode(), version, value))
        }
        return version
    }

    // The file's data with its hash and version
    suspend fun readState(hasLock: Boolean): ValueSnapshot =
        BooleanRetryCoroutine(this, counter.currentVersion(), 1).invoke(hasLock) as ValueSnapshot

    suspend fun valueOf(hasLock: Boolean): LoadState = readState(hasLock)

    // The first read, once; a failure is cached and thrown
    suspend fun start() {
        if (bindingHolder.completion.isCompleted) return
        try {
            cache.tryUpdate(readState(false))
        } catch (e: Throwable) {
            cache.tryUpdate(LoadFailure(e, counter.currentVersion()))
            throw e
        }
        bindingHolder.completion.complete(Unit)
    }

    // The state a new collector starts from
    suspend fun loadState(): Any = collectJob(this)

    // One process: no other writer sends change notifications, so a collector has none to follow
    fun onCollectStart() {}

    fun onCollectEnd() {}

    // Applies one queued update and completes its deferred with the new data or the failure
    suspend fun save(update: UpdateMessage) {
        update.ack.completeWith(runCatching {
            counter.lock { mapStoreUpdate(this, update.callerContext, update.transform) }
        })
    }

    companion object {
        // The read of one lock attempt, with the lock held or not
        @JvmStatic
        suspend fun loadState(holder: DataStoreHolder, locked: Boolean): LoadState = holder.readState(locked)

        // The cached data if it is the latest version; otherwise the file is read, and the cache
        // takes what was read when the lock was held
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun readAndCache(holder: DataStoreHolder, requireLock: Boolean): LoadState {
            val current = holder.cache.currentState
            if (current is ValueSnapshot && holder.counter.currentVersion() == current.version) {
                return current
            }
            val (state, locked) = if (requireLock) {
                holder.counter.lock { SafeRunCoroutine(holder).run() }
            } else {
                holder.counter.tryLock { locked ->
                    BooleanRetryCoroutine(holder, current.version, 0).invoke(locked) as Pair<LoadState, Boolean>
                }
            }
            if (locked) {
                holder.cache.tryUpdate(state)
            }
            return state
        }

        @JvmStatic
        suspend fun startCollector(holder: DataStoreHolder) {
            holder.onCollectStart()
        }
    }
}
