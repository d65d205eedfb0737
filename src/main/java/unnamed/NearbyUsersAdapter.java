/*
 * Shows nearby users as cards in a RecyclerView, and diffs each new list through a CloseUtils
 * callback that matches users by id and compares their contents by equals. onCreateViewHolder
 * inflates one row and looks up its four text views in turn, failing with the resource name of the
 * first one that is missing. onBindViewHolder fills the texts from the user at that position and
 * sets a click listener that reads onItemClickListener only when tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.social.R;
import com.ixlarel.social.data.models.NearbyUser;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function1;

/**
 * The nearby available users of AvailableFragment: nickname, age, distance and minutes of
 * visibility left. A tap on a row hands its user to onItemClickListener.
 */
public final class NearbyUsersAdapter extends ListAdapter<NearbyUser, NearbyUsersAdapter.Holder> {

    /**
     * One callback shared by every instance; classId 0 makes it cast both items to NearbyUser and
     * match them by id.
     */
    public static final CloseUtils DIFF_CALLBACK = new CloseUtils(0);

    // Set by the fragment after construction; while null a tap does nothing.
    public Function1 onItemClickListener;

    /**
     * The callback goes unchanged to ListAdapter, which uses it to diff each submitted list off
     * the main thread.
     */
    public NearbyUsersAdapter(CloseUtils diffCallback) {
        super((DiffUtil.ItemCallback) diffCallback);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearby_user, parent, false);
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.tv_age;
        TextView tvAge = (TextView) Utils.findChildViewById(view, R.id.tv_age);
        if (tvAge != null) {
            missingId = R.id.tv_distance;
            TextView tvDistance = (TextView) Utils.findChildViewById(view, R.id.tv_distance);
            if (tvDistance != null) {
                missingId = R.id.tv_minutes_left;
                TextView tvMinutesLeft = (TextView) Utils.findChildViewById(view, R.id.tv_minutes_left);
                if (tvMinutesLeft != null) {
                    missingId = R.id.tv_nickname;
                    TextView tvNickname = (TextView) Utils.findChildViewById(view, R.id.tv_nickname);
                    if (tvNickname != null) {
                        // The layout root must be a MaterialCardView, or this cast fails.
                        return new Holder((MaterialCardView) view, tvAge, tvDistance, tvMinutesLeft, tvNickname);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds the id of that first
        // absent view, and fail throws a NullPointerException naming its resource.
        ErrorHelpers.fail("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        // Never reached, because fail always throws; Java cannot tell that fail never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NearbyUser user = getItem(position);
        holder.tvNickname.setText(user.getNickname());
        // For example "25 años", "📍 1.2 km" and "⏳ 45 min".
        holder.tvAge.setText(user.getAge() + " años");
        holder.tvDistance.setText("📍 " + user.getDistanceKm() + " km");
        holder.tvMinutesLeft.setText("⏳ " + user.getMinutesLeft() + " min");
        // The click reads onItemClickListener at tap time, so a listener set after binding still
        // works. It hands over the user captured when this row was bound.
        holder.rootView.setOnClickListener(v -> {
            Function1 listener = onItemClickListener;
            if (listener != null) {
                listener.invoke(user);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final MaterialCardView rootView;
        public final TextView tvAge;
        public final TextView tvDistance;
        public final TextView tvMinutesLeft;
        public final TextView tvNickname;

        public Holder(MaterialCardView rootView, TextView tvAge, TextView tvDistance, TextView tvMinutesLeft,
                TextView tvNickname) {
            // rootView becomes the holder's itemView, the view that RecyclerView recycles and
            // rebinds.
            super(rootView);
            this.rootView = rootView;
            this.tvAge = tvAge;
            this.tvDistance = tvDistance;
            this.tvMinutesLeft = tvMinutesLeft;
            this.tvNickname = tvNickname;
        }
    }
}
