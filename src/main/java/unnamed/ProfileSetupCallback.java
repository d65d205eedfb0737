/*
 * One Function1 type serves two LiveData observers of ProfileSetupFragment and picks its behaviour
 * from classId on each call. Both branches reach the screen through the fragment's context and
 * activity. Both return Unit.INSTANCE, the value a Kotlin function type returns.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.ixlarel.social.MainActivity;
import com.ixlarel.social.auth.ProfileSetupFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** ProfileSetupFragment's observers: 0 registerCompleted, any other the error message. */
public final class ProfileSetupCallback implements Function1 {
    public final int classId;
    public final ProfileSetupFragment fragment;

    public ProfileSetupCallback(ProfileSetupFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ProfileSetupFragment f = this.fragment;
        switch (this.classId) {
            case 0:
                // A completed registration opens MainActivity and closes sign-in.
                if (Boolean.TRUE.equals(obj)) {
                    // The new activity is started before the current one finishes. Finishing
                    // removes the setup screen from the back stack, so Back from MainActivity does
                    // not return to it.
                    f.startActivity(new Intent(f.requireContext(), MainActivity.class));
                    f.requireActivity().finish();
                }
                return Unit.INSTANCE;
            default:
                // A null message shows no toast.
                if (obj != null) {
                    // The cast requires the error LiveData to hold Strings; any other type throws
                    // ClassCastException here.
                    Toast.makeText(f.requireContext(), (String) obj, Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
        }
    }
}
