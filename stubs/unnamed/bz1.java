// Stands in for Google Maps: the SupportMapFragment's map delegate (bz1), which hands the map to a callback.
package unnamed;

import com.google.android.gms.maps.internal.MapStandIn;
import com.ixlarel.social.map.MapFragment;

public final class bz1 {
    private final MapStandIn map;

    public bz1(MapStandIn map) {
        this.map = map;
    }

    /** getMapAsync: the map is delivered to callback on the main thread, after this returns. */
    public final void b(MapFragment callback) {
        map.getMapAsync(new MapCallbackStub(callback));
    }
}
