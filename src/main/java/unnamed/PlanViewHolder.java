package unnamed;

import android.os.CountDownTimer;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/** One plan row of PlanListAdapter; timer is the row's running countdown, or null. */
public final class PlanViewHolder extends RecyclerView.ViewHolder {
    public final PlanListAdapter adapter;
    public final ItemPlanBinding binding;
    public CountDownTimer timer;

    public PlanViewHolder(PlanListAdapter adapter, ItemPlanBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }

    /** Shows the time left, e.g. 5025 s as "⏱ 01:23:45"; nothing left shows "⏱ 00:00:00". */
    public final void updateTimer(long secondsLeft) {
        long seconds = Math.max(0L, secondsLeft);
        this.binding.tvTimer.setText(String.format(Locale.US, "⏱ %02d:%02d:%02d",
                seconds / 3600, (seconds % 3600) / 60, seconds % 60));
    }
}
