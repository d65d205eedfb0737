// Stands in for kotlinx.coroutines' CancellableContinuationImpl: resumes its suspended caller once
// (at once when resumed before the caller suspends), and with the cancellation when its job is
// cancelled first.
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
class CancellableCall(resumeMode: Int, delegate: Continuation<*>) : Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val delegate = delegate as Continuation<Any?>
    private val state = AtomicReference<Any?>(UNDECIDED)
    private var jobHandle: DisposableHandle? = null

    override val context: CoroutineContext
        get() = delegate.context

    // Cancelling the caller's job resumes it with the cancellation
    fun prepare() {
        val job = context[Job] ?: return
        jobHandle = job.invokeOnCompletion(onCancelling = true, invokeImmediately = true) {
            resumeWith(Result.failure(job.getCancellationException()))
        }
    }

    // The result when already resumed; otherwise COROUTINE_SUSPENDED and the caller waits
    fun awaitResult(): Any? {
        if (state.compareAndSet(UNDECIDED, SUSPENDED)) {
            return COROUTINE_SUSPENDED
        }
        jobHandle?.dispose()
        @Suppress("UNCHECKED_CAST")
        return (state.get() as Result<Any?>).getOrThrow()
    }

    // Only the first resume counts
    override fun resumeWith(result: Result<Any?>) {
        while (true) {
            val current = state.get()
            if (current === UNDECIDED) {
                if (state.compareAndSet(UNDECIDED, result)) return
            } else if (current === SUSPENDED) {
                if (state.compareAndSet(SUSPENDED, RESUMED)) {
                    jobHandle?.dispose()
                    delegate.resumeWith(result)
                    return
                }
            } else {
                return
            }
        }
    }

    // A call that is not waiting can be used again from the start
    fun resetForReuse(): Boolean {
        val current = state.get()
        if (current === SUSPENDED || !state.compareAndSet(current, UNDECIDED)) {
            return false
        }
        jobHandle = null
        return true
    }

    private companion object {
        val UNDECIDED = Any()
        val SUSPENDED = Any()
        val RESUMED = Any()
    }
}
