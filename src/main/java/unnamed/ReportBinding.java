/*
 * Gives the report dialog's reason group, details input and submit button as fields, each found
 * once in fragment_report. The constructor is private, so inflate is the only way to build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.ixlarel.social.R;
import com.google.android.material.textfield.TextInputEditText;

/** The views of fragment_report. */
public final class ReportBinding {
    public final View root;
    public final RadioGroup reasonGroup;
    public final TextInputEditText detailsInput;
    public final Button submitButton;

    private ReportBinding(View root) {
        this.root = root;
        this.reasonGroup = root.findViewById(R.id.rg_reason);
        this.detailsInput = root.findViewById(R.id.et_details);
        this.submitButton = root.findViewById(R.id.btn_submit_report);
    }

    public static ReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent instead of the layout root, so root
        // would then be the parent. ReportFragment passes false.
        return new ReportBinding(inflater.inflate(R.layout.fragment_report, parent, attachToParent));
    }
}
