/*
 * Gives the OTP screen's phone, code and button views as fields, each found once in the inflated
 * fragment_otp layout. The constructor is private, so inflate is the only way to build one.
 * findViewById returns null for an id the layout lacks, so a field can be null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlarel.social.R;

/** The OTP screen's views (fragment_otp): phone and send, code and verify (verifyButton), progress. */
public final class OtpBinding {
    public final View root;
    public final TextInputEditText phoneInput;
    public final Button sendButton;
    public final TextInputEditText codeInput;
    public final Button verifyButton;
    public final ProgressBar progressView;

    private OtpBinding(View root) {
        this.root = root;
        this.phoneInput = root.findViewById(R.id.et_phone);
        this.sendButton = root.findViewById(R.id.btn_send_code);
        this.codeInput = root.findViewById(R.id.et_code);
        this.verifyButton = root.findViewById(R.id.btn_verify);
        this.progressView = root.findViewById(R.id.progress_otp);
    }

    /**
     * Passing the container with false lets the root take layout params from the container without
     * being added to it, so the caller must attach root, for example by returning it from
     * onCreateView.
     */
    public static OtpBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new OtpBinding(inflater.inflate(R.layout.fragment_otp, container, false));
    }
}
