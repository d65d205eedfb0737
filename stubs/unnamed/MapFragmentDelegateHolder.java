// Stands in for Google Maps: the SupportMapFragment's delegate holder.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** delegate: the fragment's MapFragmentDelegate once created (null before); pendingCallbacks: the callbacks waiting for it. */
public final class MapFragmentDelegateHolder {
    public Object delegate;
    public final List<Object> pendingCallbacks = new ArrayList<>();
}
