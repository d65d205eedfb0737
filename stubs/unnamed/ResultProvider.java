// Stands in for the library type a BaseHandler returns for a call.
package unnamed;

public interface ResultProvider {
}
