// Stands in for Material's EndCompoundLayout (newer than the served Material 1.2.1): the end icon area of a text field.
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public class EndIconLayout {
    public final CheckableImageButton endIconView;

    public EndIconLayout(CheckableImageButton endIconView) {
        this.endIconView = endIconView;
    }

    /** Matches the icon's checked state to the delegate and redraws it. */
    public void refreshIconState(EndIconBehavior delegate) {
        if (delegate.isIconCheckable()) {
            endIconView.setChecked(delegate.isIconChecked());
        }
        endIconView.refreshDrawableState();
    }
}
