// Stands in for Google Maps: the SDK's binder stub base, a local Binder that answers transactions in-process.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder registered under descriptor, so queryLocalInterface(descriptor) gives it back. A call
 * checks the interface token that RemoteDelegate.obtainParcel wrote and then goes to the
 * three-argument onTransact. kind is the number the callers pass (3); nothing depends on it.
 */
public abstract class BinderStub extends Binder implements IInterface {
    private final String descriptor;

    public BinderStub(String descriptor, int kind) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return onTransact(code, data, reply);
    }

    /** Returns false for a code it does not know, with no reply written. */
    public abstract boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException;
}
