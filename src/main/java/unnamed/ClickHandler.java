/*
 * Dispatches every click this app routes through it to one of thirteen actions, chosen by an
 * integer fixed at construction. The target object is cast to whatever type the chosen action
 * expects. The actions cover toggling availability behind a location permission, clearing a text
 * field, showing or hiding a password, navigating back, verifying an OTP code, validating a
 * profile form, joining or leaving a plan, and submitting a report. Validated input is passed to
 * coroutines launched in a view-model or lifecycle scope; the default action closes the
 * subscription screen as cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import com.ixlarel.social.R;
import com.ixlarel.social.auth.OtpFragment;
import com.ixlarel.social.auth.ProfileSetupFragment;
import com.ixlarel.social.available.AvailableFragment;
import com.ixlarel.social.home.HomeFragment;
import com.ixlarel.social.notifications.NotificationsFragment;
import com.ixlarel.social.plans.HistoryCreatedFragment;
import com.ixlarel.social.plans.HistoryJoinedFragment;
import com.ixlarel.social.plans.PlanDetailActivity;
import com.ixlarel.social.subscription.SubscriptionWebViewActivity;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 12 falls to the default branch, which
     * expects a SubscriptionWebViewActivity.
     */
    public final int type;
    /**
     * Object the selected branch acts on; its runtime class must match that branch's cast, or
     * onClick throws ClassCastException.
     */
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // AvailableFragment toggle
                AvailableFragment availableFragment = (AvailableFragment) target;
                // Availability only changes when fine location is granted; otherwise the click
                // asks for both fine and coarse location and launches nothing.
                if (Utils.checkSelfPermission(availableFragment.requireContext(),
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    CountdownViewModel vm = availableFragment.getViewModel();
                    android.content.Context ctx = availableFragment.requireContext();
                    // Comparing with Boolean.TRUE makes a null LiveData value count as not
                    // available, so the coroutine receives false rather than a null.
                    boolean available = Intrinsics.areEqual(vm.available.getValue(), Boolean.TRUE);
                    Launcher.launch(ViewModelKt.getViewModelScope(vm), null,
                            new SetAvailableCoroutine(available, vm, ctx, null), 3);
                } else {
                    availableFragment.permissionLauncher.launch(new String[]{
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION });
                }
                break;
            case 1: // Clear text icon
                ClearTextDelegate sb = (ClearTextDelegate) target;
                // With no attached edit text the click is ignored; a null Editable skips clearing,
                // but the icon is still refreshed.
                if (sb.editText != null) {
                    android.text.Editable text = sb.editText.getText();
                    if (text != null) text.clear();
                    sb.refreshIcon();
                }
                break;
            case 2: // Refresh
                ((Refreshable) target).refresh();
                break;
            case 3: // History Created back
                App.navControllerOf((HistoryCreatedFragment) target).navigateUp();
                break;
            case 4: // History Joined back
                App.navControllerOf((HistoryJoinedFragment) target).navigateUp();
                break;
            case 5: // HomeFragment Create Plan
                HomeFragment homeFragment = (HomeFragment) target;
                new CreatePlanDialog().show(homeFragment.getParentFragmentManager(), "create_plan");
                break;
            case 6:
                ((Navigator) target).navigate();
                throw null;
            case 7: // Notifications back
                App.navControllerOf((NotificationsFragment) target).navigateUp();
                break;
            case 8: { // OTP verify
                OtpFragment otpFragment = (OtpFragment) target;
                String code = StringsKt.trim(
                        String.valueOf(otpFragment.binding.codeInput.getText())).toString();
                // Only the trimmed length is checked, not that the characters are digits; for
                // example " 123456 " trims to six characters and is sent.
                if (code.length() != 6) {
                    Toast.makeText(otpFragment.requireContext(), "Introduce el código de 6 dígitos", Toast.LENGTH_SHORT).show();
                } else {
                    LoginState viewModel = (LoginState) otpFragment.viewModel.getValue();
                    Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, new MultiStepCoroutine(viewModel, code, null, 0), 3);
                }
                break;
            }
            case 9: // PasswordToggle icon
                PasswordToggleDelegate pt = (PasswordToggleDelegate) target;
                if (pt.editText != null) {
                    // Guardamos la posición del cursor antes de cambiar el transformation
                    int cursor = pt.editText.getSelectionEnd();
                    // Only a PasswordTransformationMethod counts as hidden; null or any other
                    // transformation is treated as visible, so the click hides the text.
                    boolean isPassword = pt.editText.getTransformationMethod() != null
                            && pt.editText.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
                    if (isPassword) {
                        // Mostrar como texto normal
                        pt.editText.setTransformationMethod(null);
                    } else {
                        // Ocultar
                        pt.editText.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    }
                    // Restauramos el cursor en la misma posición
                    if (cursor >= 0) {
                        // getSelectionEnd gives -1 when the field has no cursor, and in that case
                        // no selection is restored.
                        pt.editText.setSelection(cursor);
                    }
                    pt.refreshIcon();
                }
                break;
            case 10: { // PlanDetail join/leave
                PlanDetailActivity pd = (PlanDetailActivity) target;
                // A user who is neither joined nor pending starts the coroutine in mode 0; a
                // pending or joined user gets mode 1 instead.
                if (!pd.isJoinPending && !pd.isJoined) {
                    PlanBinding binding = pd.binding;
                    if (binding == null) {
                        // A null binding means it was never set, and this call throws
                        // UninitializedPropertyAccessException naming the property.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The button is disabled before the launch, in both branches, so repeated taps
                    // do not start a second request while one is running.
                    binding.joinButton.setEnabled(false);
                    Launcher.launch(ViewTraceHelper.getLifecycleScope(pd), null, new PlanMembershipCoroutine(pd, null, 0), 3);
                } else {
                    PlanBinding binding = pd.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.joinButton.setEnabled(false);
                    Launcher.launch(ViewTraceHelper.getLifecycleScope(pd), null, new PlanMembershipCoroutine(pd, null, 1), 3);
                }
                break;
            }
            case 11: { // ProfileSetup save
                ProfileSetupFragment ps = (ProfileSetupFragment) target;
                // Each check in order (terms, nickname, age) shows a toast and breaks out on
                // failure, so the coroutine only runs when all three pass.
                if (!((CheckBox) ps.binding.termsCheckBox).isChecked()) {
                    Toast.makeText(ps.requireContext(), "Debes aceptar los Términos y la Política de privacidad para continuar", Toast.LENGTH_LONG).show();
                    break;
                }
                String nick = StringsKt.trim(
                        String.valueOf(((TextInputEditText) ps.binding.nicknameInput).getText())).toString();
                String ageStr = StringsKt.trim(
                        String.valueOf(((TextInputEditText) ps.binding.ageInput).getText())).toString();
                int genderId = ((RadioGroup) ps.binding.genderGroup).getCheckedRadioButtonId();
                // A group with no selection returns -1, which matches neither button, so the
                // gender becomes "other".
                String gender = genderId == ((RadioButton) ps.binding.maleRadio).getId() ? "male"
                        : genderId == ((RadioButton) ps.binding.femaleRadio).getId() ? "female" : "other";
                if (nick.length() < 2) {
                    Toast.makeText(ps.requireContext(), "Nickname demasiado corto", Toast.LENGTH_SHORT).show();
                    break;
                }
                int age = 0;
                // Empty or non-numeric input parses to null and leaves age at 0, which the range
                // check rejects; "17" fails, "18" and "99" pass.
                Integer parsed = StringsKt.toIntOrNull(ageStr);
                if (parsed != null) age = parsed;
                if (age < 18 || age > 99) {
                    Toast.makeText(ps.requireContext(), "Edad no válida (18-99)", Toast.LENGTH_SHORT).show();
                    break;
                }
                LoginState viewModel = (LoginState) ps.viewModel.getValue();
                Launcher.launch(ViewModelKt.getViewModelScope(viewModel), null, new CompleteRegisterCoroutine(viewModel, nick, age, gender, null), 3);
                break;
            }
            case 12: { // ReportFragment submit
                ReportFragment rf = (ReportFragment) target;
                int checkedId = ((RadioGroup) rf.binding.reasonGroup).getCheckedRadioButtonId();
                // RadioGroup reports -1 when no reason is selected.
                if (checkedId == -1) {
                    Toast.makeText(rf.requireContext(), "Selecciona un motivo", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A checked id that matches none of the listed buttons is sent as "otro".
                String reason = checkedId == R.id.rb_acoso ? "acoso"
                        : checkedId == R.id.rb_comportamiento ? "comportamiento_inapropiado"
                        : checkedId == R.id.rb_sexual ? "contenido_sexual"
                        : checkedId == R.id.rb_suplantacion ? "suplantacion"
                        : checkedId == R.id.rb_spam ? "spam"
                        : checkedId == R.id.rb_menor ? "menor_de_edad"
                        : "otro";

                android.os.Bundle b = rf.getArguments();
                // Without arguments nothing is sent and the submit button stays enabled.
                if (b != null) {
                    // getInt returns 0 when "user_id" is missing.
                    int uid = b.getInt("user_id");
                    Integer maybeP = Integer.valueOf(b.getInt("plan_id", 0));
                    // A plan id of 0, the default when the key is absent, or any negative value is
                    // sent as null rather than as a number.
                    Integer pid = (maybeP != null && maybeP > 0) ? maybeP : null;
                    String mid = b.getString("message_id");

                    String details = ((TextInputEditText) rf.binding.detailsInput).getText() != null
                            ? StringsKt.trim(((TextInputEditText) rf.binding.detailsInput).getText().toString()).toString() : null;
                    // Details that are blank after trimming become null, so an empty string is
                    // never sent.
                    if (details != null && details.length() <= 0) details = null;

                    ((Button) rf.binding.submitButton).setEnabled(false);
                    final int fuid = uid;
                    final String freason = reason;
                    final String fdetails = details;
                    final Integer fpid = pid;
                    final String fmid = mid;
                    // The scope comes from the fragment's view lifecycle owner, not from the
                    // fragment itself.
                    LifecycleOwner lo12 = rf.getViewLifecycleOwner();
                    Launcher.launch(ViewTraceHelper.getLifecycleScope(lo12), null,
                            new ReportUserCoroutine(fuid, freason, fdetails, fpid, fmid, rf, null), 3);
                }
                break;
            }
            // Reached for every type value not listed above.
            default: { // SubscriptionWebViewActivity close: result canceled
                Activity activity = (SubscriptionWebViewActivity) target;
                // The result is set before finish so that the launching screen receives
                // RESULT_CANCELED.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            }
        }
    }
}
