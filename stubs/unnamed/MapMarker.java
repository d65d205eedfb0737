// Stands in for Google Maps: the Marker object around a marker delegate.
package unnamed;

public class MapMarker {
    public final MarkerDelegate delegate;

    public MapMarker(MarkerDelegate delegate) {
        this.delegate = delegate;
    }
}
