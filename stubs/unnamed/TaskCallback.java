// Stands in for play-services-tasks' internal completion listener interface: told when a task completes, and can be detached.
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskCallback {
    void onComplete(Task task);

    void clearTarget();
}
