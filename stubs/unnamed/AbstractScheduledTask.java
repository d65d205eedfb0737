// Stands in for kotlinx.coroutines' EventLoopImplBase.DelayedTask: work an event loop runs at a due time, kept in its heap.
package unnamed;

public abstract class AbstractScheduledTask implements Runnable {
    /** Due time, in System.nanoTime() terms. */
    public long time;
    /** Position in the event loop's heap; -1 while not in it. */
    public int index;

    @Override
    public String toString() {
        return "Delayed[nanos=" + time + "]";
    }
}
