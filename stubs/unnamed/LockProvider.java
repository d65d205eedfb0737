// Stands in for the library interface of a holder that hands out its object and the lock that guards it.
package unnamed;

public interface LockProvider {
    Object get();

    Object getLock();
}
