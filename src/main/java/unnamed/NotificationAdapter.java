package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.social.R;
import com.ixlarel.social.data.models.Notification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The notifications list: the type's icon, the text and when it was written. Read notifications
 * are drawn faded.
 */
public final class NotificationAdapter extends ListAdapter<Notification, NotificationAdapter.Holder> {

    public static final CloseUtils DEFAULT_CALLBACK = new CloseUtils(1);

    public NotificationAdapter(CloseUtils diffCallback) {
        super((DiffUtil.ItemCallback) diffCallback);
    }

    /**
     * Shows list in place of the current rows.
     */
    public final void submit(List<Notification> list) {
        submitList(list);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.tv_content;
        TextView tvContent = (TextView) Utils.findChildViewById(view, R.id.tv_content);
        if (tvContent != null) {
            missingId = R.id.tv_icon;
            TextView tvIcon = (TextView) Utils.findChildViewById(view, R.id.tv_icon);
            if (tvIcon != null) {
                missingId = R.id.tv_time;
                TextView tvTime = (TextView) Utils.findChildViewById(view, R.id.tv_time);
                if (tvTime != null) {
                    // The layout root must be a LinearLayout, or this cast fails.
                    return new Holder((LinearLayout) view, tvContent, tvIcon, tvTime);
                }
            }
        }
        ErrorHelpers.fail("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Notification notification = getItem(position);
        holder.tvIcon.setText(notification.getIcon());
        holder.tvContent.setText(notification.getContent());
        holder.tvTime.setText(formatTime(notification.getCreatedAt()));
        holder.rootView.setAlpha(notification.isRead() ? 0.6f : 1f);
    }

    /**
     * created_at is UTC "yyyy-MM-dd HH:mm:ss"; it is shown in the device's zone as "dd/MM HH:mm".
     * A value that does not parse is shown as it came.
     */
    static String formatTime(String createdAt) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = in.parse(createdAt);
            return new SimpleDateFormat("dd/MM HH:mm", Locale.getDefault()).format(date);
        } catch (Exception e) {
            return createdAt;
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final LinearLayout rootView;
        public final TextView tvContent;
        public final TextView tvIcon;
        public final TextView tvTime;

        public Holder(LinearLayout rootView, TextView tvContent, TextView tvIcon, TextView tvTime) {
            super(rootView);
            this.rootView = rootView;
            this.tvContent = tvContent;
            this.tvIcon = tvIcon;
            this.tvTime = tvTime;
        }
    }
}
