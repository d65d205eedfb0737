// Stands in for the library callback type that a deferred dispatch hands to its target.
package unnamed;

public interface ResultSink {
}
