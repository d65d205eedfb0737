// Stands in for Google Maps: the advanced marker, a Marker made from options with markerType 1.
package unnamed;

public final class AdvancedMarker extends MapMarker {
    public AdvancedMarker(MarkerDelegate delegate) {
        super(delegate);
    }
}
