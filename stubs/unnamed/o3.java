// Stands in for Google Maps: the advanced marker (o3), a Marker made from options with r == 1.
package unnamed;

public final class o3 extends gq0 {
    public o3(MarkerDelegate a) {
        super(a);
    }
}
