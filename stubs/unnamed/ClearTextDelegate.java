// Stands in for Material's ClearTextEndIconDelegate (package-private in the served 1.2.1): the end icon that clears the field; ClickHandler case 1 is its tap.
package unnamed;

import android.widget.EditText;

public final class ClearTextDelegate extends EndIconBehavior {
    public EditText editText;

    public ClearTextDelegate(EndIconLayout endLayout) {
        super(endLayout);
    }
}
