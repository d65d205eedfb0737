// Stands in for Google Maps: the bitmap descriptor, a marker icon held as a wrapped object.
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

/** kind is the number the callers pass (0); nothing depends on it. */
public final class BitmapDescriptor {
    public final IObjectWrapper wrapper;

    public BitmapDescriptor(IObjectWrapper wrapper, int kind) {
        this.wrapper = wrapper;
    }
}
