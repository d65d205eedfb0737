package unnamed;

import android.os.IBinder;

/**
 * Proxy do lado do cliente que fala com o serviço remoto por meio do IBinder.
 */
public final class RemoteServiceProxy extends BaseBinderProxy implements RemoteServiceApi
{

    /**
     * All transaction handling comes from BaseBinderProxy; this adds only the interface.
     */
    public RemoteServiceProxy (IBinder binder, String descriptor, int transactCode)
    {
        super(binder, descriptor, transactCode);
    }

}
