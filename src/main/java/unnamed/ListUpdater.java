package unnamed;

import android.view.View;

import com.ixlarel.social.available.AvailableFragment;
import com.ixlarel.social.home.HomeFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a list that a view model published, and its empty view when the list is empty. classId 3:
 * plans in HomeFragment's PlanListAdapter; 0: nearby users in AvailableFragment's
 * NearbyUsersAdapter.
 */
public final class ListUpdater implements Function1 {
    public final Object adapter;
    public final int classId;
    public final Object fragment;

    public ListUpdater(Object adapter, int classId, Object fragment) {
        this.adapter = adapter;
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        int emptyVisibility = list.isEmpty() ? View.VISIBLE : View.GONE;
        switch (classId) {
            case 3:
                ((PlanListAdapter) adapter).submitList(list);
                ((HomeFragment) fragment).binding.fourthView.setVisibility(emptyVisibility);
                break;
            default: // 0
                ((NearbyUsersAdapter) adapter).submitList(list);
                ((AvailableFragment) fragment).binding.tvEmpty.setVisibility(emptyVisibility);
                break;
        }
        return Unit.INSTANCE;
    }
}
