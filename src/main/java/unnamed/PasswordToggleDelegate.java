/*
 * Drives the end icon that shows or hides a password. The icon reads as checked when the attached
 * EditText is not masked by PasswordTransformationMethod, and reads as checked when no EditText is
 * attached. The icon state is refreshed on install and on every new EditText. Masking is applied
 * only through the two methods below, and the click handler is built around this delegate.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlarel.social.R;

public final class PasswordToggleDelegate extends EndIconBehavior {
    public EditText editText;
    /**
     * Defaults to the eye drawable. The constructor replaces it only when it is given a non-zero
     * resource id.
     */
    public int iconResId = R.drawable.design_password_eye;
    /**
     * Created once per delegate and returned on every getOnIconClickListener call, so the same
     * instance is reused.
     */
    public final ClickHandler clickListener = new ClickHandler(9, this);

    public PasswordToggleDelegate(EndIconLayout materialCardView, int i) {
        super(materialCardView);
        if (i != 0) {
            this.iconResId = i;
        }
    }

    @Override // unnamed.EndIconBehavior
    public final boolean isIconCheckable() {
        return true;
    }

    @Override // unnamed.EndIconBehavior
    public final int getIconResId() {
        return this.iconResId;
    }

    @Override // unnamed.EndIconBehavior
    public final int getContentDescriptionResId() {
        return R.string.password_toggle_content_description;
    }

    @Override // unnamed.EndIconBehavior
    public final View.OnClickListener getOnIconClickListener() {
        return this.clickListener;
    }

    @Override // unnamed.EndIconBehavior
    public final boolean isIconChecked() {
        TextView editText = this.editText;
        // Example: with plain text showing, or with no EditText, this returns true. With password
        // dots showing, it returns false.
        return !(editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override // unnamed.EndIconBehavior
    public final void onInstall() {
        // The EditText may still be null at install time. The icon state is therefore refreshed
        // here and again in setEditText.
        refreshIconState();
    }

    @Override // unnamed.EndIconBehavior
    public final void setEditText(EditText editText) {
        this.editText = editText;
        refreshIconState();
    }

    @Override // unnamed.EndIconBehavior
    public final void restorePasswordMask() {
        TextView editText = this.editText;
        if (editText != null) {
            // Applies the shared PasswordTransformationMethod instance whatever the input type is.
            // Nothing happens while no EditText is attached.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    // Masks the text only for password-style input types
    @Override // unnamed.EndIconBehavior
    public final void maskIfPasswordInput() {
        TextView textView = this.editText;
        // Each check is an exact equality between the whole input type and a single variation
        // constant, not a test of bits.
        if (textView != null && (textView.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
