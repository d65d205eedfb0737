package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlarel.social.R;

/** The OTP screen's views (fragment_otp): phone and send, code and verify (actionView), progress. */
public final class ScreenBinding {
    public final LinearLayout root;
    public final TextInputEditText phoneInput;
    public final Button sendButton;
    public final TextInputEditText codeInput;
    public final Button actionView;
    public final ProgressBar progressView;

    public ScreenBinding(LinearLayout root, TextInputEditText phoneInput, Button sendButton,
            TextInputEditText codeInput, Button actionView, ProgressBar progressView) {
        this.root = root;
        this.phoneInput = phoneInput;
        this.sendButton = sendButton;
        this.codeInput = codeInput;
        this.actionView = actionView;
        this.progressView = progressView;
    }

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        return new ScreenBinding((LinearLayout) view,
                (TextInputEditText) required(view, R.id.et_phone),
                (Button) required(view, R.id.btn_send_code),
                (TextInputEditText) required(view, R.id.et_code),
                (Button) required(view, R.id.btn_verify),
                (ProgressBar) required(view, R.id.progress_otp));
    }

    /** A missing view is reported through ErrorHelpers.fail, which throws. */
    static View required(View root, int id) {
        View found = Utils.findChildViewById(root, id);
        if (found == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }
}
