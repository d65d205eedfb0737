// Stands in for play-services' base binder proxy: the client side of a remote service, holding its binder, interface descriptor and transaction code.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BaseBinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int transactCode;

    public BaseBinderProxy(IBinder binder, String descriptor, int transactCode) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.transactCode = transactCode;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
