/*
 * Shows Plan items in a RecyclerView list. onCreateViewHolder inflates the item layout and
 * collects its child views into an ItemPlanBinding, failing if any is absent. onBindViewHolder
 * fills in the texts and the creator photo or initial. It also sets up a join button whose label,
 * tint, enabled state and click handler depend on ownership, expiry, membership and capacity. Each
 * holder may own a running CountDownTimer, and both binding and recycling cancel the old one
 * first, so a holder never keeps a timer from an earlier bind.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ixlarel.social.R;
import com.ixlarel.social.data.models.Plan;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PlanListAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Compared with plan.getCreatorId() to decide whether a plan is the viewer's own.
     */
    public final int currentUserId;
    public final Function1 onJoinListener;
    public final Function1 onOpenChatListener;
    /**
     * When false, expired or cancelled plans never get the disabled Expirado state and fall
     * through to the member, full or join branches.
     */
    public final boolean showExpired;

    /**
     * One instance is shared by every adapter and passed to the ListAdapter constructor for list
     * diffing.
     */
    public static final CloseUtils DIFF_CALLBACK =
            new CloseUtils(3);

    public PlanListAdapter(
            int currentUserId,
            Function1 onJoinListener,
            Function1 onOpenChatListener,
            boolean showExpired) {
        super(DIFF_CALLBACK);
        this.currentUserId = currentUserId;
        this.onJoinListener = onJoinListener;
        this.onOpenChatListener = onOpenChatListener;
        this.showExpired = showExpired;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_plan, parent, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.btn_join;
        Button btnJoin = (Button) Utils.findChildViewById(view, R.id.btn_join);
        if (btnJoin != null) {
            // missingId moves on before each next lookup, so the failure message names the first
            // view found missing; e.g. a layout without tv_timer reports tv_timer.
            missingId = R.id.content_col;
            // content_col and right_col are only checked for presence; they are not kept in the
            // binding.
            if ((LinearLayout) Utils.findChildViewById(view, R.id.content_col) != null) {
                missingId = R.id.iv_creator_photo;
                ShapeableImageView ivCreatorPhoto =
                        (ShapeableImageView) Utils.findChildViewById(view, R.id.iv_creator_photo);
                if (ivCreatorPhoto != null) {
                    missingId = R.id.right_col;
                    if ((LinearLayout) Utils.findChildViewById(view, R.id.right_col) != null) {
                        missingId = R.id.tv_badge_mine;
                        TextView tvBadgeMine = (TextView) Utils.findChildViewById(view, R.id.tv_badge_mine);
                        if (tvBadgeMine != null) {
                            missingId = R.id.tv_creator;
                            TextView tvCreator = (TextView) Utils.findChildViewById(view, R.id.tv_creator);
                            if (tvCreator != null) {
                                missingId = R.id.tv_creator_initial;
                                TextView tvCreatorInitial =
                                        (TextView) Utils.findChildViewById(view, R.id.tv_creator_initial);
                                if (tvCreatorInitial != null) {
                                    missingId = R.id.tv_distance;
                                    TextView tvDistance = (TextView) Utils.findChildViewById(view, R.id.tv_distance);
                                    if (tvDistance != null) {
                                        missingId = R.id.tv_emoji;
                                        TextView tvEmoji = (TextView) Utils.findChildViewById(view, R.id.tv_emoji);
                                        if (tvEmoji != null) {
                                            missingId = R.id.tv_people;
                                            TextView tvPeople = (TextView) Utils.findChildViewById(view, R.id.tv_people);
                                            if (tvPeople != null) {
                                                missingId = R.id.tv_timer;
                                                TextView tvTimer = (TextView) Utils.findChildViewById(view, R.id.tv_timer);
                                                if (tvTimer != null) {
                                                    missingId = R.id.tv_title;
                                                    TextView tvTitle = (TextView) Utils.findChildViewById(view, R.id.tv_title);
                                                    if (tvTitle != null) {
                                                        // The root is cast to MaterialCardView, so the
                                                        // layout's top-level element must be one.
                                                        ItemPlanBinding binding = new ItemPlanBinding(
                                                                (MaterialCardView) view, btnJoin, ivCreatorPhoto,
                                                                tvBadgeMine, tvCreator, tvCreatorInitial, tvDistance,
                                                                tvEmoji, tvPeople, tvTimer, tvTitle);
                                                        return new PlanViewHolder(this, binding);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        ErrorHelpers.fail("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder, int position) {
        // The cast requires every submitted item to be a Plan, even though the adapter's element
        // type is Object.
        PlanViewHolder holder = (PlanViewHolder) viewHolder;
        Plan plan = (Plan) getItem(position);
        PlanListAdapter adapter = holder.adapter;
        ItemPlanBinding binding = holder.binding;

        binding.tvEmoji.setText(plan.getTypeEmoji());
        binding.tvTitle.setText(plan.getTitle());
        binding.tvCreator.setText(
                plan.getCreatorNickname());
        // Occupancy is shown as current/max, e.g. 3 of 5 people gives 👥 3/5.
        binding.tvPeople.setText(
                "👥 " + plan.getCurrentPeople()
                        + "/" + plan.getMaxPeople());
        binding.tvDistance.setText(
                "📍 " + plan.getDistanceKm() + " km");

        // Fallback initial: the nickname's first character upper-cased, or ? when the nickname is
        // empty; e.g. xyz gives X.
        Character first = StringsKt.firstOrNull(plan.getCreatorNickname());
        String initial = (first != null)
                ? Character.valueOf(Character.toUpperCase(first)).toString()
                : "?";

        // A null or blank photo URL shows the initial instead. Both views get an explicit
        // visibility in every bind because recycled holders keep whatever the previous plan left.
        if (plan.getCreatorPhoto() != null &&
                !StringsKt.isBlank(plan.getCreatorPhoto())) {
            binding.tvCreatorInitial.setVisibility(View.GONE);
            binding.ivCreatorPhoto.setVisibility(View.VISIBLE);

            // Glide.with(rootView) scopes the request to the view's host. centerCrop fills the
            // image view, and circle_orange shows until the photo arrives.
            RequestManager requestManager = com.bumptech.glide.Glide.with(binding.rootView);
            ((RequestBuilder) ((RequestBuilder) requestManager
                    .asDrawable()
                    .load(plan.getCreatorPhoto())
                    .centerCrop())
                    .placeholder(R.drawable.circle_orange))
                    .into(binding.ivCreatorPhoto);
        } else {
            binding.tvCreatorInitial.setVisibility(View.VISIBLE);
            binding.tvCreatorInitial.setText(initial);
            binding.ivCreatorPhoto.setVisibility(View.GONE);
        }

        // Mode 0 is the whole-card click; the button handlers below use modes 1, 2 and 3.
        binding.rootView.setOnClickListener(new PlanClickListener(adapter, plan, 0));

        // Own plans are excluded from the member check, so a creator also marked as participant
        // takes the own-plan branch.
        boolean isMine =
                plan.getCreatorId() == adapter.currentUserId;
        boolean isMember =
                plan.isParticipant() && !isMine;

        // A plan counts as expired either by its status or when its remaining seconds are 0 or
        // below, whatever the status says.
        boolean isExpired =
                (java.util.Arrays.asList(
                        "expired",
                        "cancelled")
                        .contains(plan.getStatus())) ||
                        plan.actualSecondsLeft() <= 0;

        // Branch order sets priority: own plan, then expired (only with showExpired), then member,
        // then full, then open to join. An expired plan of your own therefore still shows Ver
        // chat.
        if (isMine) {
            binding.tvBadgeMine.setVisibility(
                    View.VISIBLE);
            binding.btnJoin.setText("Ver chat");
            binding.btnJoin.setBackgroundTintList(
                    ColorStateList.valueOf(
                            Color.parseColor("#FF5722")));
            binding.btnJoin.setEnabled(true);
            binding.btnJoin.setOnClickListener(new PlanClickListener(adapter, plan, 1));

        } else if (adapter.showExpired && isExpired) {
            // Only the own-plan branch shows the badge; each other branch hides it explicitly
            // because holders are reused.
            binding.tvBadgeMine.setVisibility(
                    View.GONE);
            binding.btnJoin.setText("Expirado");
            binding.btnJoin.setBackgroundTintList(
                    ColorStateList.valueOf(
                            Color.parseColor("#BDBDBD")));
            binding.btnJoin.setEnabled(false);
            // Disabled states also drop the click listener, so a reused button cannot fire the
            // handler bound for an earlier plan.
            binding.btnJoin.setOnClickListener(null);

        } else if (isMember) {
            binding.tvBadgeMine.setVisibility(
                    View.GONE);
            binding.btnJoin.setText("Ver chat");
            binding.btnJoin.setBackgroundTintList(
                    ColorStateList.valueOf(
                            Color.parseColor("#4CAF50")));
            binding.btnJoin.setEnabled(true);
            binding.btnJoin.setOnClickListener(new PlanClickListener(adapter, plan, 2));

        } else if (plan.isFull()) {
            binding.tvBadgeMine.setVisibility(
                    View.GONE);
            binding.btnJoin.setText("Lleno");
            binding.btnJoin.setBackgroundTintList(
                    ColorStateList.valueOf(
                            Color.parseColor("#BDBDBD")));
            binding.btnJoin.setEnabled(false);
            binding.btnJoin.setOnClickListener(null);

        } else {
            binding.tvBadgeMine.setVisibility(
                    View.GONE);
            binding.btnJoin.setText("Unirse");
            binding.btnJoin.setBackgroundTintList(
                    ColorStateList.valueOf(
                            Color.parseColor("#FF5722")));
            binding.btnJoin.setEnabled(true);
            binding.btnJoin.setOnClickListener(new PlanClickListener(adapter, plan, 3));
        }

        // Timer countdown
        long actualSeconds =
                plan.actualSecondsLeft();
        // A rebound holder may still own the timer started for its previous plan; it is cancelled
        // before any replacement is made.
        CountDownTimer timer = holder.timer;
        if (timer != null) {
            timer.cancel();
        }
        holder.timer = null;
        // The countdown text is set right away, so a plan with 0 or fewer seconds still shows its
        // final text with no timer running.
        holder.updateTimer(actualSeconds);

        // Only a positive remainder starts a timer, lasting seconds times 1000 ms; e.g. 90 s gives
        // 90000 ms.
        if (actualSeconds > 0) {
            holder.timer = new HolderCountdown(
                    holder,
                    actualSeconds * 1000L,
                    2)
                    .start();
        }
    }

    @Override
    public void onViewRecycled(
            RecyclerView.ViewHolder viewHolder) {
        PlanViewHolder holder = (PlanViewHolder) viewHolder;
        // Recycling cancels the running timer so a holder out of view stops ticking.
        CountDownTimer timer = holder.timer;
        if (timer != null) {
            timer.cancel();
        }
        holder.timer = null;
    }

    /** Shows this list of plans: ListAdapter.submitList under the name the loaders call. */
    public void submit(List<Object> list) {
        submitList(list);
    }
}
