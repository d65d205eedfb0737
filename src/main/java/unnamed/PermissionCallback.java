package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.social.available.AvailableFragment;

import java.util.Map;

/**
 * AvailableFragment's location permission result and its pull to refresh: both reload the nearby
 * users, the permission result only when fine location was granted.
 */
public final class PermissionCallback implements ActivityResultCallback<Map<String, Boolean>>,
        SwipeRefreshLayout.OnRefreshListener {
    public final AvailableFragment fragment;

    public PermissionCallback(AvailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        // A denied request leaves the list as it is.
        if (Boolean.TRUE.equals(result.get("android.permission.ACCESS_FINE_LOCATION"))) {
            fragment.getViewModel().refresh(fragment.requireContext());
        }
    }

    @Override
    public final void onRefresh() {
        fragment.getViewModel().refresh(fragment.requireContext());
    }
}
