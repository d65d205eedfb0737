package unnamed;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.ixlarel.social.available.AvailableFragment;
import com.ixlarel.social.data.models.NearbyUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * AvailableFragment's callbacks: 0 a tapped nearby user, 1 the visibility, 2 the end of the
 * visibility (ms), 3 loading, 4 the message for the user. Cases 1-4 observe the view model while
 * the view exists, so binding is set.
 */
public final class AvailableCallback implements Function1 {
    public final AvailableFragment fragment;
    public final int classId;

    public AvailableCallback(AvailableFragment fragment, int classId) {
        this.fragment = fragment;
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object value) {
        AvailableFragment fragment = this.fragment;
        switch (classId) {
            case 0: {
                // The tapped user is invited to a new plan: the create-plan dialog sends this id as
                // invited_user_id, and the server notifies the invited user.
                NearbyUser user = (NearbyUser) value;
                Bundle args = new Bundle();
                args.putInt("invited_user_id", user.getId());
                CreatePlanDialog dialog = new CreatePlanDialog();
                dialog.setArguments(args);
                dialog.show(fragment.getParentFragmentManager(), "create_plan");
                break;
            }
            case 1: {
                // A null value counts as not visible.
                boolean visible = Boolean.TRUE.equals(value);
                AvailableBinding binding = fragment.binding;
                binding.tvAvailableStatus.setText(visible ? "Estás visible 🟢" : "No estás visible");
                binding.tvAvailableHint.setText(visible
                        ? "Toca para dejar de ser visible"
                        : "Toca para que la gente cercana te vea");
                binding.layoutTimer.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            }
            case 2: {
                // 0 (or null) means no end time. The running countdown is replaced, so only one
                // timer writes to tv_visible_timer.
                long until = value != null ? ((Long) value).longValue() : 0L;
                AvailableBinding binding = fragment.binding;
                CountDownTimer old = fragment.countDownTimer;
                if (old != null) {
                    old.cancel();
                }
                fragment.countDownTimer = null;
                long left = until - System.currentTimeMillis();
                if (until > 0 && left > 0) {
                    // The end time in the device's time zone, e.g. "Visible hasta las 18:30".
                    binding.tvVisibleUntil.setText("Visible hasta las "
                            + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(until)));
                    binding.tvVisibleTimer.setText(formatLeft(left));
                    fragment.countDownTimer = new CountDownTimer(left, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            fragment.binding.tvVisibleTimer.setText(formatLeft(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            fragment.binding.tvVisibleTimer.setText(formatLeft(0L));
                        }
                    }.start();
                } else {
                    binding.tvVisibleUntil.setText("");
                    binding.tvVisibleTimer.setText("");
                }
                break;
            }
            case 3:
                fragment.binding.swipeRefresh.setRefreshing(Boolean.TRUE.equals(value));
                break;
            default:
                // Confirmations and errors of the toggle; null shows nothing.
                if (value != null) {
                    Toast.makeText(fragment.requireContext(), (String) value, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Time left as h:mm:ss, or mm:ss under an hour: 5400000 ms gives "1:30:00", 90000 ms "01:30".
     */
    static String formatLeft(long millis) {
        long seconds = millis / 1000L;
        long hours = seconds / 3600L;
        long minutes = (seconds % 3600L) / 60L;
        long secs = seconds % 60L;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
