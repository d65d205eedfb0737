// Stands in for the AIDL interface of the remote service that RemoteServiceProxy talks to.
package unnamed;

import android.os.IInterface;

public interface RemoteServiceApi extends IInterface {
}
