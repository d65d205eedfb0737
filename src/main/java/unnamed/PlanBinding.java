/*
 * Finds the plan detail screen's title, participant texts, join button and message list once in
 * activity_plan_detail and keeps them as fields. The constructor is private, so inflate is the
 * only way to build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.social.R;

/** The views of activity_plan_detail; joinButton joins or leaves the plan. */
public final class PlanBinding {
    public final View root;
    public final TextView titleText;
    public final TextView participantCountText;
    public final TextView participantNamesText;
    public final Button joinButton;
    public final RecyclerView messagesList;

    private PlanBinding(View root) {
        this.root = root;
        this.titleText = root.findViewById(R.id.tv_plan_title);
        this.participantCountText = root.findViewById(R.id.tv_participant_count);
        this.participantNamesText = root.findViewById(R.id.tv_participant_names);
        this.joinButton = root.findViewById(R.id.btn_join);
        this.messagesList = root.findViewById(R.id.rv_messages);
    }

    /**
     * A null parent gives the root no layout params from a container, and nothing attaches it
     * here: the caller must place root itself, for example with setContentView.
     */
    public static PlanBinding inflate(LayoutInflater inflater) {
        return new PlanBinding(inflater.inflate(R.layout.activity_plan_detail, null, false));
    }
}
