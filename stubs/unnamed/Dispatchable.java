// Stands in for the library base class of a deferred call: run against a Dispatcher, then finished.
package unnamed;

public abstract class Dispatchable {
    public abstract void dispatch(Dispatcher dispatcher);

    public abstract void finish();
}
