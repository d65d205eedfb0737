// Stands in for the Runnable Glide wraps around its active-resources work (classId 0): runs it at background priority.
package unnamed;

import android.os.Process;

public final class BackgroundRunnable implements Runnable {
    public final Runnable runnable;

    public BackgroundRunnable(Runnable runnable, int classId) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
