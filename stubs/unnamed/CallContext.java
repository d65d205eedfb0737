// Stands in for the library type that describes the call a BaseHandler answers.
package unnamed;

public interface CallContext {
}
