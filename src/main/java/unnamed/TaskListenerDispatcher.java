/*
 * Forwards a finished Task to one listener on a given Executor. The constructor fixes the kind: 0
 * canceled, 1 complete, 2 failure, 3 success, 4 continuation. onComplete filters by task outcome
 * and, for kinds 0 to 3, skips delivery once clearTarget has nulled the target; kind 4 always
 * posts. onSuccess, onFailure and onCanceled write an outcome into the PendingTaskImpl held in
 * target, so they apply only in kind 4.
 */
package unnamed;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * TaskListenerDispatcher — um wrapper que entrega o resultado da Task
 * no Executor correto.
 */
public final class TaskListenerDispatcher
        implements TaskCallback, OnSuccessListener, OnFailureListener, OnCanceledListener {

    public final int kind;

    /**
     * For kinds 0 to 3 this is a fresh object guarding target; in kind 4 it holds the continuation
     * instead.
     */
    public final Object lock;

    public final Executor executor;

    /**
     * The listener, nulled by clearTarget to stop later deliveries; in kind 4, the PendingTaskImpl
     * that receives the outcome.
     */
    public Object target;

    public TaskListenerDispatcher(Executor executor, OnFailureListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public TaskListenerDispatcher(Executor executor, OnSuccessListener listener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public TaskListenerDispatcher(Executor executor, OnCanceledListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public TaskListenerDispatcher(Executor executor, OnCompleteListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    // Neste modo, lock guarda a continuação e target a tarefa de resultado.
    public TaskListenerDispatcher(Executor executor, Continuation continuation, PendingTaskImpl task) {
        this.kind = 4;
        this.executor = executor;
        this.lock = continuation;
        this.target = task;
    }

    /**
     * Call only in kind 4: in other kinds target is a listener, and the cast to PendingTaskImpl
     * fails.
     */
    @Override
    public void onCanceled() {
        ((PendingTaskImpl) this.target).setCanceled();
    }

    // Objeto -> lock para todo acesso a target
    @Override
    public void onComplete(Task task) {
        // Each listener kind posts only for matching outcomes; e.g. a success listener (kind 3)
        // ignores a task that failed or was canceled.
        switch (kind) {
            case 0:
                if (task.isCanceled()) {
                    // The lock covers only the null check, so executor.execute never runs while it
                    // is held.
                    synchronized (this.lock) {
                        if (this.target == null) {
                            return;
                        }
                    }
                    this.executor.execute(new CanceledListenerRunnable(5, this));
                }
                return;
            case 1:
                synchronized (this.lock) {
                    if (this.target == null) {
                        return;
                    }
                }
                this.executor.execute(new DispatchRunnable(this, 13, task));
                return;
            case 2:
                // Failure means neither successful nor canceled, so a canceled task never reaches
                // the failure listener.
                if (!task.isSuccessful() && !task.isCanceled()) {
                    synchronized (this.lock) {
                        if (this.target == null) {
                            return;
                        }
                    }
                    this.executor.execute(new DispatchRunnable(this, 15, task));
                }
                return;
            case 3:
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (this.target == null) {
                            return;
                        }
                    }
                    this.executor.execute(new DispatchRunnable(this, 16, task));
                }
                return;
            default:
                // Kind 4 has no cleared state to check, so every completion is posted whatever its
                // outcome.
                DispatchRunnable runnable = new DispatchRunnable(this, 18, task);
                this.executor.execute(runnable);
                return;
        }
    }

    @Override
    public void clearTarget() {
        // For kinds 0 to 3, clearing nulls target under the lock, and any later onComplete then
        // returns without posting.
        switch (kind) {
            case 0:
                synchronized (this.lock) {
                    this.target = null;
                }
                return;
            case 1:
                synchronized (this.lock) {
                    this.target = null;
                }
                return;
            case 2:
                synchronized (this.lock) {
                    this.target = null;
                }
                return;
            case 3:
                synchronized (this.lock) {
                    this.target = null;
                }
                return;
            default:
                // A continuation dispatcher cannot be detached; its lock field holds the
                // continuation, not a monitor for target.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Kind 4 only: passes the exception into the result task.
     */
    @Override
    public void onFailure(Exception e) {
        ((PendingTaskImpl) this.target).setException(e);
    }

    /**
     * Kind 4 only: the value becomes the result task's result.
     */
    @Override
    public void onSuccess(Object result) {
        ((PendingTaskImpl) this.target).setResult(result);
    }
}
