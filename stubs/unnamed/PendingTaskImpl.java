// Stands in for play-services-tasks' own Task implementation (obfuscated there): the result task of a continuation, completed through a TaskCompletionSource.
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingTaskImpl {
    public final CancellationTokenSource cancellation = new CancellationTokenSource();
    /** Its getTask() is the result task. */
    public final TaskCompletionSource source = new TaskCompletionSource(cancellation.getToken());

    public void setResult(Object result) {
        source.setResult(result);
    }

    public void setException(Exception e) {
        source.setException(e);
    }

    public void setCanceled() {
        cancellation.cancel();
    }
}
