/*
 * Holds SuspendWorker.execute's suspended state between resumptions: saved values, the resume
 * label, and the value it was resumed with.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl
{

    public final SuspendWorker owner;

    public Object savedFirst;
    public Object savedSecond;
    public WorkerState savedState;
    public Object result;
    public int label;

    public SuspendWorker lastSource;

    public SuspendContinuation(SuspendWorker owner, ContinuationImpl completion)
    {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {

        this.result = result;
        // Marca a continuação como retomada
        label |= Integer.MIN_VALUE;

        // Re-enters execute with this continuation so it picks up from label; the result stored
        // above is what it resumes with.
        return owner.execute(null, this);
    }

}
