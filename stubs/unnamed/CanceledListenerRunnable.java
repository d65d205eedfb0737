// Stands in for the merged play-services-tasks Runnable that tells a canceled listener (classId 5), re-checked under the dispatcher's lock.
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public final class CanceledListenerRunnable implements Runnable {
    public final Object target;

    public CanceledListenerRunnable(int classId, Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        TaskListenerDispatcher dispatcher = (TaskListenerDispatcher) this.target;
        synchronized (dispatcher.lock) {
            if (dispatcher.target != null) {
                ((OnCanceledListener) dispatcher.target).onCanceled();
            }
        }
    }
}
