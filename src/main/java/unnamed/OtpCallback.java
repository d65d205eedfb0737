/*
 * Reacts to values sent to OtpFragment, with classId choosing the reaction. Id 0 routes the user
 * by LoginDestination. Id 1 switches the loading state of the verify button and the progress view.
 * Any other id shows a long toast for a non-null message string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixlarel.social.MainActivity;
import com.ixlarel.social.R;
import com.ixlarel.social.auth.OtpFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OtpCallback implements Function1 {
    public final int classId;
    public final OtpFragment fragment;

    public OtpCallback(OtpFragment otpFragment, int i) {
        this.classId = i;
        this.fragment = otpFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        Unit coroutineUnit = Unit.INSTANCE;
        OtpFragment otpFragment = this.fragment;
        switch (i) {
            case 0:
                LoginDestination loginDestination = (LoginDestination) obj;
                // A null destination becomes -1, which skips navigation altogether. Otherwise the
                // ordinal is mapped through CASES to a branch number.
                int destinationCase = loginDestination == null ? -1 : LoginDestinationSwitch.CASES[loginDestination.ordinal()];
                if (destinationCase != -1) {
                    if (destinationCase == 1) {
                        // Branch 1 stays inside the fragment's navigation graph and moves to
                        // profile setup.
                        App.navControllerOf(otpFragment).navigate(R.id.action_otp_to_profile_setup, null);
                    } else {
                        if (destinationCase != 2) {
                            // Any mapped value other than 1 or 2 throws, so adding a destination
                            // needs a new branch here.
                            throw new NoWhenBranchMatchedException();
                        }
                        otpFragment.startActivity(new Intent(otpFragment.requireContext(), MainActivity.class));
                        // Finishing the hosting activity takes it off the back stack, so Back does
                        // not return to OTP entry after MainActivity opens.
                        otpFragment.requireActivity().finish();
                    }
                }
                return coroutineUnit;
            case 1:
                Boolean bool = (Boolean) obj;
                // While loading, the button is disabled and the progress view is shown. When
                // loading is false the progress view is GONE, so it takes up no layout space.
                otpFragment.binding.verifyButton.setEnabled(!bool.booleanValue());
                otpFragment.binding.progressView.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                return coroutineUnit;
            default:
                String str = (String) obj;
                // A null message is ignored, so clearing the value does not show a toast.
                if (str != null) {
                    Toast.makeText(otpFragment.requireContext(), str, Toast.LENGTH_LONG).show();
                }
                return coroutineUnit;
        }
    }
}
