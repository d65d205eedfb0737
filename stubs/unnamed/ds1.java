// Stands in for Google Maps: the bitmap-descriptor factory's holder (ds1); j is set when a SupportMapFragment is created.
package unnamed;

public final class ds1 {
    public static x12 j;

    private ds1() {}
}
