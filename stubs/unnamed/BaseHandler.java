// Stands in for the library base class of handlers that answer a call with a result provider.
package unnamed;

public abstract class BaseHandler {
    public abstract ResultProvider provide(CallContext callContext, RequestParams requestParams);
}
