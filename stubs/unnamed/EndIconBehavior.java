// Stands in for Material's EndIconDelegate as its newer subclasses use it (the served 1.2.1 one is package-private): what a text field's end icon shows and does.
package unnamed;

import android.view.View;
import android.widget.EditText;

public abstract class EndIconBehavior {
    public final EndIconLayout endLayout;

    public EndIconBehavior(EndIconLayout endLayout) {
        this.endLayout = endLayout;
    }

    public boolean isIconCheckable() {
        return false;
    }

    public boolean isIconChecked() {
        return false;
    }

    /** 0 for no icon. */
    public int getIconResId() {
        return 0;
    }

    /** 0 for no description. */
    public int getContentDescriptionResId() {
        return 0;
    }

    /** Null when tapping the icon does nothing. */
    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    /** Called when the delegate becomes the field's end icon. */
    public void onInstall() {
    }

    /** Called when the field gets its edit text. */
    public void setEditText(EditText editText) {
    }

    /** Called when the delegate stops being the field's end icon. */
    public void restorePasswordMask() {
    }

    /** Called when the field's input type may have changed. */
    public void maskIfPasswordInput() {
    }

    public final void refreshIconState() {
        endLayout.refreshIconState(this);
    }

    /** ClickHandler's name for refreshIconState(). */
    public final void refreshIcon() {
        refreshIconState();
    }
}
