package unnamed;

import android.os.CountDownTimer;

/**
 * A row's live countdown (classId 2: a PlanListAdapter row): ticks once a second and redraws the
 * holder's time left, ending at zero.
 */
public final class HolderCountdown extends CountDownTimer {
    public final PlanViewHolder holder;
    public final int classId;

    public HolderCountdown(PlanViewHolder holder, long millisInFuture, int classId) {
        super(millisInFuture, 1000L);
        this.holder = holder;
        this.classId = classId;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        holder.updateTimer(millisUntilFinished / 1000L);
    }

    @Override
    public final void onFinish() {
        holder.updateTimer(0L);
    }
}
