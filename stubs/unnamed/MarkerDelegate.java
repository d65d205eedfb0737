// Stands in for Google Maps: the marker delegate interface (IMarkerDelegate, xz1).
package unnamed;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
}
