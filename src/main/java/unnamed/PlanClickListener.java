package unnamed;

import android.view.View;

import com.ixlarel.social.data.models.Plan;

/**
 * A plan row's clicks: classId 3 ("Unirse") hands the plan to the adapter's join listener; 0 (the
 * row), 1 (own plan's chat) and 2 (member's chat) hand it to the open chat listener.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final PlanListAdapter adapter;
    public final Plan plan;
    public final int classId;

    public PlanClickListener(PlanListAdapter adapter, Plan plan, int classId) {
        this.adapter = adapter;
        this.plan = plan;
        this.classId = classId;
    }

    @Override
    public final void onClick(View v) {
        switch (classId) {
            case 3:
                adapter.onJoinListener.invoke(plan);
                break;
            default:
                adapter.onOpenChatListener.invoke(plan);
                break;
        }
    }
}
