package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.social.data.models.Plan;
import com.ixlarel.social.home.HomeFragment;
import com.ixlarel.social.plans.PlanDetailActivity;
import com.ixlarel.social.subscription.SubscriptionWebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * HomeFragment's callbacks; classId picks the case: 0 joins the plan ("Unirse"), 3 opens the
 * plan's chat, and the observers: 4 loading, 5 joinedState (true opens the paywall), 6 error
 * text, 1 leaveResult and 2 deleteResult (true reloads the plans).
 */
public final class HomeCallback implements Function1 {
    public final HomeFragment fragment;
    public final int classId;

    public HomeCallback(HomeFragment fragment, int classId) {
        this.fragment = fragment;
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        HomeFragment fragment = this.fragment;
        switch (classId) {
            case 0: {
                Plan plan = (Plan) obj;
                HomeViewModel holder = fragment.getViewModel();
                Launcher.launch(ViewModelKt.getViewModelScope(holder), null,
                        new PlanJoinCoroutine(holder, plan.getId()), 3);
                break;
            }
            case 3: {
                Plan plan = (Plan) obj;
                Intent intent = new Intent(fragment.requireContext(), PlanDetailActivity.class);
                intent.putExtra("plan_id", plan.getId());
                intent.putExtra("plan_title", plan.getTitle());
                fragment.startActivity(intent);
                break;
            }
            case 4:
                ((SwipeRefreshLayout) fragment.binding.thirdView).setRefreshing(Boolean.TRUE.equals(obj));
                break;
            case 5:
                if (Boolean.TRUE.equals(obj)) {
                    // Cleared once shown, so a recreated view does not open the paywall again.
                    fragment.getViewModel().joinedState.setValue(Boolean.FALSE);
                    fragment.startActivity(new Intent(fragment.requireContext(), SubscriptionWebViewActivity.class));
                }
                break;
            case 6:
                // A null error means the last load cleared it.
                if (obj != null) {
                    Toast.makeText(fragment.requireContext(), (String) obj, Toast.LENGTH_SHORT).show();
                }
                break;
            default: // 1 leaveResult, 2 deleteResult
                if (Boolean.TRUE.equals(obj)) {
                    fragment.getViewModel().refresh(fragment.requireContext());
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
