// Stands in for the library interface of objects that can be put back to their first state.
package unnamed;

public interface Resettable {
    void reset();
}
