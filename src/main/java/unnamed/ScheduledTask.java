/*
 * Wraps a suspended coroutine as a timed queue entry; time and index are inherited fields set by
 * the constructor.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ScheduledTask extends AbstractScheduledTask {
    public final CoroutineDispatcher pending;
    public final CancellableContinuation<Unit> continuation;

    /**
     * Starts with index -1 and the given due time. run() resumes continuation on pending without a dispatch.
     */
    public ScheduledTask(CoroutineDispatcher pending, long time, CancellableContinuation<Unit> continuation) {
        this.pending = pending;
        this.time = time;
        this.index = -1;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        // The continuation continues on the calling thread instead of being handed to pending for
        // dispatch.
        continuation.resumeUndispatched(pending, Unit.INSTANCE);
    }

    @Override
    public final String toString() {
        // The continuation's text is appended straight after the base description.
        return super.toString() + this.continuation;
    }
}
