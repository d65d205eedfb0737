// Stands in for Google Maps: the SupportMapFragment's map delegate, which hands the map to a callback.
package unnamed;

import com.google.android.gms.maps.internal.MapStandIn;
import com.ixlarel.social.map.MapFragment;

public final class MapFragmentDelegate {
    private final MapStandIn map;

    public MapFragmentDelegate(MapStandIn map) {
        this.map = map;
    }

    /** The map is delivered to callback on the main thread, after this returns. */
    public final void getMapAsync(MapFragment callback) {
        map.getMapAsync(new MapCallbackStub(callback));
    }
}
