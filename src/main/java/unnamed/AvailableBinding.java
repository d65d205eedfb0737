/*
 * Holds the views of the availability screen as public final fields, set once by the constructor
 * in the parameter order shown. It looks nothing up itself; the caller supplies each view.
 * AvailableCallback reads the status and hint texts, the timer layout and texts, and the swipe
 * refresh from it.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of fragment_available (AvailableFragment), in the order the fragment passes them.
 * tvEmpty is the empty-list view, a LinearLayout despite its id.
 */
public final class AvailableBinding {
    public final LinearLayout rootView;
    public final MaterialCardView cardToggle;
    /**
     * AvailableCallback shows this layout only while the user is visible.
     */
    public final LinearLayout layoutTimer;
    public final RecyclerView rvNearbyUsers;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvAvailableHint;
    public final TextView tvAvailableStatus;
    public final LinearLayout tvEmpty;
    /**
     * Holds the countdown as h:mm:ss, or mm:ss under an hour, and is cleared when there is no end
     * time.
     */
    public final TextView tvVisibleTimer;
    public final TextView tvVisibleUntil;

    public AvailableBinding(LinearLayout rootView, MaterialCardView cardToggle, LinearLayout layoutTimer,
            RecyclerView rvNearbyUsers, SwipeRefreshLayout swipeRefresh, TextView tvAvailableHint,
            TextView tvAvailableStatus, LinearLayout tvEmpty, TextView tvVisibleTimer, TextView tvVisibleUntil) {
        this.rootView = rootView;
        this.cardToggle = cardToggle;
        this.layoutTimer = layoutTimer;
        this.rvNearbyUsers = rvNearbyUsers;
        this.swipeRefresh = swipeRefresh;
        this.tvAvailableHint = tvAvailableHint;
        this.tvAvailableStatus = tvAvailableStatus;
        this.tvEmpty = tvEmpty;
        this.tvVisibleTimer = tvVisibleTimer;
        this.tvVisibleUntil = tvVisibleUntil;
    }
}
