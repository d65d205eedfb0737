// Stands in for the thread Glide's background executor factory makes: runs its work at background priority.
package unnamed;

import android.os.Process;

public final class BackgroundThread extends Thread {
    public BackgroundThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
