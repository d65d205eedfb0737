// Stands in for Google Maps: the GoogleMap object the app holds, calling the map delegate.
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdate;

public final class GoogleMapWrapper {
    /** The map delegate's proxy (a GoogleMapDelegateProxy). */
    public final IInterface delegate;

    public GoogleMapWrapper(IInterface delegate) {
        this.delegate = delegate;
    }

    /** Moves the camera: the map draws nothing, so there is nothing to move. */
    public final void moveCamera(CameraUpdate update) {
    }

    /** Transaction 14: removes every marker. */
    public final void clear() {
        try {
            RemoteDelegate proxy = (GoogleMapDelegateProxy) delegate;
            proxy.transactAndReadException(proxy.obtainParcel(), 14);
        } catch (RemoteException e) {
            ErrorLogger.logError(e);
        }
    }
}
