// Stands in for Google Maps: the proxy of the map delegate (IGoogleMapDelegate).
package unnamed;

import android.os.IBinder;

public final class GoogleMapDelegateProxy extends RemoteDelegate {
    public GoogleMapDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
