// Stands in for the merged play-services-tasks Runnables that hand a completed task to a TaskListenerDispatcher's listener: 13 complete, 15 failure, 16 success, 18 continuation.
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class DispatchRunnable implements Runnable {
    public final TaskListenerDispatcher dispatcher;
    public final int classId;
    public final Task task;

    public DispatchRunnable(TaskListenerDispatcher dispatcher, int classId, Task task) {
        this.dispatcher = dispatcher;
        this.classId = classId;
        this.task = task;
    }

    @Override
    public final void run() {
        TaskListenerDispatcher d = this.dispatcher;
        // The listener cases re-check target under the lock: it may have been cleared since the
        // runnable was queued.
        switch (this.classId) {
            case 13:
                synchronized (d.lock) {
                    if (d.target != null) {
                        ((OnCompleteListener) d.target).onComplete(task);
                    }
                }
                return;
            case 15:
                synchronized (d.lock) {
                    if (d.target != null) {
                        ((OnFailureListener) d.target).onFailure(task.getException());
                    }
                }
                return;
            case 16:
                synchronized (d.lock) {
                    if (d.target != null) {
                        ((OnSuccessListener) d.target).onSuccess(task.getResult());
                    }
                }
                return;
            default:
                // 18: run the continuation (held in lock) on the completed task; the task it
                // returns completes the result task (target) through the dispatcher's own
                // listener methods.
                PendingTaskImpl result = (PendingTaskImpl) d.target;
                if (task.isCanceled()) {
                    result.setCanceled();
                    return;
                }
                Task next;
                try {
                    next = (Task) ((Continuation) d.lock).then(task);
                } catch (RuntimeExecutionException e) {
                    result.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                    return;
                } catch (Exception e) {
                    result.setException(e);
                    return;
                }
                if (next == null) {
                    d.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                Executor direct = Runnable::run;
                next.addOnSuccessListener(direct, d);
                next.addOnFailureListener(direct, d);
                next.addOnCanceledListener(direct, d);
                return;
        }
    }
}
