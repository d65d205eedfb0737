// Stands in for Google Maps: the object wrapper (ly0) that carries a value through a binder call in-process.
package unnamed;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperUtil extends IObjectWrapper.Stub {
    private final Object value;

    public ObjectWrapperUtil(Object value) {
        this.value = value;
    }

    /** The wrapper behind binder (null for null). */
    public static IObjectWrapper asWrapper(IBinder binder) {
        return IObjectWrapper.Stub.asInterface(binder);
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        return ((ObjectWrapperUtil) wrapper).value;
    }
}
