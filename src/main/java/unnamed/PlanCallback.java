/*
 * One object serves three triggers, and each ends in the same call: HomeFragment's view model
 * refresh with the fragment's context. Only the permission callback checks its input first. Pull
 * to refresh and a fragment result reload every time they fire.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.social.home.HomeFragment;

import java.util.Map;

/**
 * Reloads HomeFragment's plans: after the location permission answer (when either location is
 * granted), on pull to refresh, and when a "plan_created" result arrives.
 */
public final class PlanCallback implements ActivityResultCallback<Map<String, Boolean>>,
        SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    public final HomeFragment fragment;

    public PlanCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        // Either location grant is enough. A key missing from the map gives null, which
        // Boolean.TRUE.equals treats as not granted, so a cancelled request skips the reload.
        if (Boolean.TRUE.equals(result.get("android.permission.ACCESS_FINE_LOCATION"))
                || Boolean.TRUE.equals(result.get("android.permission.ACCESS_COARSE_LOCATION"))) {
            fragment.getViewModel().refresh(fragment.requireContext());
        }
    }

    @Override
    public final void onRefresh() {
        // requireContext throws IllegalStateException when the fragment is not attached, so these
        // callbacks must only run while it is.
        fragment.getViewModel().refresh(fragment.requireContext());
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // requestKey and the bundle are not read, so a result under any key this listener is
        // registered for triggers a reload.
        fragment.getViewModel().refresh(fragment.requireContext());
    }
}
