// Stands in for the CancellableContinuation<Unit> a delayed resume task holds: when due, it resumes on the event loop without a dispatch.
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ResumableContinuation {
    public final CancellableContinuation<Unit> continuation;

    public ResumableContinuation(CancellableContinuation<Unit> continuation) {
        this.continuation = continuation;
    }

    public void onTaskDue(CoroutineDispatcher dispatcher) {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }

    @Override
    public String toString() {
        return continuation.toString();
    }
}
