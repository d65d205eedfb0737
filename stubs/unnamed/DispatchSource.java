// Stands in for the library type that queued a deferred dispatch and is told when it has finished.
package unnamed;

public interface DispatchSource {
    void onFinished();
}
