/*
 * Creates threads according to classId. Id 0 wraps the task in a BackgroundRunnable on a thread
 * named "glide-active-resources", id 1 gives a BackgroundThread, and any other id gives a
 * WorkerThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class GlideThreadFactory implements ThreadFactory {
    public final int classId;

    public GlideThreadFactory(int i) {
        this.classId = i;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.classId) {
            case 0:
                return new Thread(new BackgroundRunnable(runnable, 0), "glide-active-resources");
            case 1:
                return new BackgroundThread(runnable);
            default:
                return new WorkerThread(runnable);
        }
    }
}
