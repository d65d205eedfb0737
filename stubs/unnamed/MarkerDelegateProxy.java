// Stands in for Google Maps: the proxy of a marker delegate (IMarkerDelegate).
package unnamed;

import android.os.IBinder;

public final class MarkerDelegateProxy extends RemoteDelegate implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
