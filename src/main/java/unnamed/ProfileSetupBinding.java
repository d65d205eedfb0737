/*
 * Gives the profile setup form as fields: the nickname and age inputs, the gender group and its
 * two radios, the terms checkbox and the save button, each found once in fragment_profile_setup.
 * The constructor is private, so inflate is the only way to build one, and it leaves the root
 * detached.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlarel.social.R;

/** The profile setup screen's views (fragment_profile_setup). */
public final class ProfileSetupBinding {
    public final View root;
    public final TextInputEditText nicknameInput;
    public final TextInputEditText ageInput;
    /**
     * RadioGroup.getCheckedRadioButtonId returns -1 while neither radio is chosen, so code that
     * reads gender through the group has to handle that case.
     */
    public final RadioGroup genderGroup;
    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;
    public final CheckBox termsCheckBox;
    public final Button saveButton;

    private ProfileSetupBinding(View root) {
        this.root = root;
        this.nicknameInput = root.findViewById(R.id.et_nickname);
        this.ageInput = root.findViewById(R.id.et_age);
        this.genderGroup = root.findViewById(R.id.rg_gender);
        this.maleRadio = root.findViewById(R.id.rb_male);
        this.femaleRadio = root.findViewById(R.id.rb_female);
        this.termsCheckBox = root.findViewById(R.id.cb_terms);
        this.saveButton = root.findViewById(R.id.btn_save_profile);
    }

    /**
     * The container supplies layout params only. With false the root is not added to it, so the
     * caller must attach root.
     */
    public static ProfileSetupBinding inflate(LayoutInflater inflater, ViewGroup container) {
        return new ProfileSetupBinding(inflater.inflate(R.layout.fragment_profile_setup, container, false));
    }
}
