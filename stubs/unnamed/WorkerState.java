// Stands in for the library state a SuspendWorker keeps in its continuation across a suspension.
package unnamed;

public interface WorkerState {
}
