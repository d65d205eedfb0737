// Stands in for Google Maps: the bitmap-descriptor factory delegate interface (x12).
package unnamed;

import android.os.IInterface;

public interface x12 extends IInterface {
}
