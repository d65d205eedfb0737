// Stands in for Google Maps: the SupportMapFragment's delegate holder (wg).
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** a: the fragment's bz1 once created (null before); h: the callbacks waiting for it. */
public final class wg {
    public Object a;
    public final List<Object> h = new ArrayList<>();
}
