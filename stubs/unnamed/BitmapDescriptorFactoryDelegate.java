// Stands in for Google Maps: the bitmap-descriptor factory delegate interface.
package unnamed;

import android.os.IInterface;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
}
