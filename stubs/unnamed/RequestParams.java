// Stands in for the library type of a call's request parameters, as BaseHandler receives them.
package unnamed;

public interface RequestParams {
}
