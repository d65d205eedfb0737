// Stands in for Google Maps: the marker delegate interface (IMarkerDelegate).
package unnamed;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
}
