package unnamed;

/**
 * Handler that always returns the provider it was created with.
 */
public final class ConstantHandler extends BaseHandler {


  public final ResultProvider delegate;

    public ConstantHandler(ResultProvider value) {
      delegate = value;
    }

  /**
   * Returns the provider given to the constructor.
   * 
   * @param callContext The call context
   * @param requestParams The request parameters
   * @return The provider given to the constructor
   */
  @Override
  public final ResultProvider provide(CallContext callContext, RequestParams requestParams) {
    // Both arguments are ignored, and every call returns the same delegate object.
    return delegate;
  }
}
