// Stands in for Google Maps: the bitmap-descriptor factory's holder; delegate is set when a SupportMapFragment is created.
package unnamed;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptorFactoryDelegate delegate;

    private BitmapDescriptorFactory() {}
}
