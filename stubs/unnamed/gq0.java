// Stands in for Google Maps: the Marker object (gq0) around a marker delegate.
package unnamed;

public class gq0 {
    public final MarkerDelegate a;

    public gq0(MarkerDelegate a) {
        this.a = a;
    }
}
