// Stands in for the plain thread Glide's other executor factories make: runs its work at the priority it inherits.
package unnamed;

public final class WorkerThread extends Thread {
    public WorkerThread(Runnable runnable) {
        super(runnable);
    }
}
