// Stands in for Google Maps: the proxy of the bitmap-descriptor factory delegate.
package unnamed;

import android.os.IBinder;

public final class BitmapDescriptorFactoryDelegateProxy extends RemoteDelegate implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
