// Stands in for play-services' base binder proxy: the client side of a remote service, holding its binder (the descriptor and transaction code are taken, not kept).
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BaseBinderProxy implements IInterface {
    public final IBinder binder;

    public BaseBinderProxy(IBinder binder, String descriptor, int transactCode) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
