// Stands in for androidx DataStore's DataStoreImpl for a Preferences store kept in one file: the
// in-memory cache of the last state, the version counter and its lock, the run-once first read, the
// update queue and the collector of change notifications, driving the first-commit pieces
// (BooleanRetryCoroutine, SafeRunCoroutine, StoreSuspendTask, FlowCollectCoroutine, OtpPhotoTask).
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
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

    // The first read, run once; collectors wait for its completion
    class InitOnce {
        private val mutex = Mutex()
        val completion = CompletableDeferred<Unit>()

        suspend fun runIfNeeded(block: suspend () -> Unit) {
            if (completion.isCompleted) return
            mutex.withLock {
                if (completion.isCompleted) return
                block()
                completion.complete(Unit)
            }
        }
    }

    @JvmField
    val cache = StateCache()

    @JvmField
    val bindingHolder = InitOnce()

    @JvmField
    val updateQueue = EmojiMetadataRepo(scope) { message -> save(message as UpdateMessage) }

    private val counter = VersionCounter()
    private val collectorLock = Any()
    private var collectorCount = 0
    private var collectorJob: Job? = null

    init {
        // When the scope ends the store is closed for good, and queued updates fail
        scope.coroutineContext[Job]?.invokeOnCompletion { cause ->
            val error = cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            cache.tryUpdate(FinalState(error))
            updateQueue.channel.close(cause)
            while (true) {
                val message = updateQueue.channel.tryReceive().getOrNull() ?: break
                (message as UpdateMessage).ack.completeExceptionally(error)
            }
        }
    }

    fun versionTracker(): VersionCounter = counter

    fun attemptCounter(): VersionCounter = counter

    fun stateHolder(): VersionCounter = counter

    // The file's data, or the default (empty) data when there is no file yet
    suspend fun readData(): Any? {
        val reader = ClosableFileReader(file)
        try {
            return ClosableFileReader.readFile(reader)
        } finally {
            reader.close()
        }
    }

    suspend fun fetchValue(): Any? = readData()

    // Writes the data as the next version, replacing the file whole; returns that version
    fun writeData(value: Any?, updateCache: Boolean): Int {
        val version = counter.incrementVersion()
        file.parentFile?.mkdirs()
        val scratch = File(file.path + ".tmp")
        FileOutputStream(scratch).use { output ->
            ReadUtils.write(value as ParseResult, output)
            output.fd.sync()
        }
        if (!scratch.renameTo(file)) {
            throw IOException("Unable to rename $scratch to $file")
        }
        if (updateCache) {
            cache.tryUpdate(ValueSnapshot(value.hashCode(), version, value))
        }
        return version
    }

    // Reads the file with its version. A corrupt file is replaced by the default data, unless it
    // reads fine once the lock is held.
    suspend fun readState(hasLock: Boolean): ValueSnapshot {
        try {
            if (hasLock) {
                val data = readData()
                return ValueSnapshot(data.hashCode(), counter.currentVersion(), data)
            }
            val preLockVersion = counter.currentVersion()
            return counter.tryLock { locked -> BooleanRetryCoroutine(this, preLockVersion, 1).invoke(locked) } as ValueSnapshot
        } catch (e: StoreReadException) {
            val source = StoreSource(ParseResult(true))
            val callback = StoreCallback()
            try {
                if (hasLock) {
                    readStoreValue(source, this, callback)
                } else {
                    counter.lock { readStoreValue(source, this, callback) }
                }
            } catch (writeError: Throwable) {
                e.addSuppressed(writeError)
                throw e
            }
            return ValueSnapshot(source.value.hashCode(), callback.value, source.value)
        }
    }

    suspend fun valueOf(hasLock: Boolean): LoadState = readState(hasLock)

    // The first read, once; a failure is cached and thrown
    suspend fun start() {
        val preReadVersion = counter.currentVersion()
        try {
            bindingHolder.runIfNeeded { cache.tryUpdate(readState(false)) }
        } catch (e: Throwable) {
            cache.tryUpdate(LoadFailure(e, preReadVersion))
            throw e
        }
    }

    // The state a new collector starts from
    suspend fun loadState(): Any = collectJob(this)

    // The first collector starts the job that follows change notifications; the last one stops it
    fun onCollectStart() {
        synchronized(collectorLock) {
            if (++collectorCount == 1) {
                collectorJob = scope.launch { collectStateFlow(this@DataStoreHolder) }
            }
        }
    }

    fun onCollectEnd() {
        synchronized(collectorLock) {
            if (--collectorCount == 0) {
                collectorJob?.cancel()
                collectorJob = null
            }
        }
    }

    // Applies one queued update and completes its deferred with the new data or the failure
    suspend fun save(update: UpdateMessage) {
        update.ack.completeWith(runCatching {
            when (val current = cache.currentState) {
                is ValueSnapshot -> transformAndWrite(update)
                is LoadFailure, UninitializedState -> {
                    // Read again only if no one else tried since this update was sent
                    if (current !== update.lastState) {
                        throw (current as LoadFailure).error
                    }
                    start()
                    transformAndWrite(update)
                }
                is FinalState -> throw current.finalException
            }
        })
    }

    private suspend fun transformAndWrite(update: UpdateMessage): Any? =
        counter.lock { mapStoreUpdate(this, update.callerContext, update.transform) }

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
