// Stands in for Google Maps: the proxy of the bitmap-descriptor factory delegate (r12).
package unnamed;

import android.os.IBinder;

public final class r12 extends RemoteDelegate implements x12 {
    public r12(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
