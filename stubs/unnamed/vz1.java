// Stands in for Google Maps: the marker delegate's stub class (vz1, IMarkerDelegate.Stub), base of the in-process marker.
package unnamed;

/**
 * b is read where the callers turn a marker binder into a delegate; the read only makes sure the
 * class is loaded, its value means nothing. It does not implement MarkerDelegate: the callers cast
 * every MarkerDelegate to MarkerDelegateProxy, so a marker reaches them through a proxy.
 */
public abstract class vz1 extends BinderStub {
    public static int b;

    public vz1() {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
    }
}
