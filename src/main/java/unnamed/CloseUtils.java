package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.ixlarel.social.data.models.NearbyUser;
import com.ixlarel.social.data.models.Notification;
import com.ixlarel.social.data.models.Plan;

/**
 * The list diff callbacks. classId 3 compares plans (PlanListAdapter.DIFF_CALLBACK), 0 nearby users
 * (NearbyUsersAdapter.DIFF_CALLBACK); every other classId compares notifications
 * (NotificationAdapter.DEFAULT_CALLBACK). Items are the same when their ids match, and their
 * contents are the same when the data classes are equal.
 */
public final class CloseUtils extends DiffUtil.ItemCallback<Object> {
    public final int classId;

    public CloseUtils(int classId) {
        this.classId = classId;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (classId) {
            case 3:
                return ((Plan) oldItem).getId() == ((Plan) newItem).getId();
            case 0:
                return ((NearbyUser) oldItem).getId() == ((NearbyUser) newItem).getId();
            default:
                return ((Notification) oldItem).getId() == ((Notification) newItem).getId();
        }
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
