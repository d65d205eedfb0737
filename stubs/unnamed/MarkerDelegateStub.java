// Stands in for Google Maps: the marker delegate's stub class (IMarkerDelegate.Stub), base of the in-process marker.
package unnamed;

/**
 * It does not implement MarkerDelegate: the callers cast every MarkerDelegate to
 * MarkerDelegateProxy, so a marker reaches them through a proxy.
 */
public abstract class MarkerDelegateStub extends BinderStub {
    public MarkerDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
    }
}
