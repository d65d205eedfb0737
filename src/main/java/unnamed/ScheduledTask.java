package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScheduledTask extends AbstractScheduledTask {
    public final CoroutineDispatcher pending;
    public final ResumableContinuation listener;

    /**
     * Starts with index -1 and the given due time. run() only forwards pending to the listener.
     */
    public ScheduledTask(CoroutineDispatcher pending, long time, ResumableContinuation listener) {
        this.pending = pending;
        this.time = time;
        this.index = -1;
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onTaskDue(pending);
    }

    @Override
    public final String toString() {
        return super.toString() + this.listener;
    }
}
