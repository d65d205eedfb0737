package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlarel.social.R;

/** The profile setup screen's views (fragment_profile_setup). */
public final class ProfileFormBinding {
    public final ScrollView root;
    public final TextInputEditText nicknameInput;
    public final TextInputEditText ageInput;
    public final RadioGroup genderGroup;
    public final RadioButton maleRadio;
    public final RadioButton femaleRadio;
    public final CheckBox termsCheckBox;
    public final Button saveButton;

    public ProfileFormBinding(ScrollView root, TextInputEditText nicknameInput, TextInputEditText ageInput,
            RadioGroup genderGroup, RadioButton maleRadio, RadioButton femaleRadio, CheckBox termsCheckBox,
            Button saveButton) {
        this.root = root;
        this.nicknameInput = nicknameInput;
        this.ageInput = ageInput;
        this.genderGroup = genderGroup;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.termsCheckBox = termsCheckBox;
        this.saveButton = saveButton;
    }

    public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_profile_setup, container, false);
        return new ProfileFormBinding((ScrollView) view,
                (TextInputEditText) ScreenBinding.required(view, R.id.et_nickname),
                (TextInputEditText) ScreenBinding.required(view, R.id.et_age),
                (RadioGroup) ScreenBinding.required(view, R.id.rg_gender),
                (RadioButton) ScreenBinding.required(view, R.id.rb_male),
                (RadioButton) ScreenBinding.required(view, R.id.rb_female),
                (CheckBox) ScreenBinding.required(view, R.id.cb_terms),
                (Button) ScreenBinding.required(view, R.id.btn_save_profile));
    }
}
