/*
 * Holds the views of one plan row: the card root, the join button, the creator's photo and
 * initial, and the text views for the badge, creator, distance, emoji, people, timer and title.
 * The constructor stores exactly the eleven references it is given and checks none of them for
 * null, so a caller must pass views that exist.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/** The views of one item_plan row, found once when the row is created. */
public final class ItemPlanBinding {
    public final MaterialCardView rootView;
    public final Button btnJoin;
    public final ShapeableImageView ivCreatorPhoto;
    public final TextView tvBadgeMine;
    public final TextView tvCreator;
    public final TextView tvCreatorInitial;
    public final TextView tvDistance;
    public final TextView tvEmoji;
    public final TextView tvPeople;
    public final TextView tvTimer;
    public final TextView tvTitle;

    public ItemPlanBinding(MaterialCardView rootView, Button btnJoin, ShapeableImageView ivCreatorPhoto,
            TextView tvBadgeMine, TextView tvCreator, TextView tvCreatorInitial, TextView tvDistance,
            TextView tvEmoji, TextView tvPeople, TextView tvTimer, TextView tvTitle) {
        this.rootView = rootView;
        this.btnJoin = btnJoin;
        this.ivCreatorPhoto = ivCreatorPhoto;
        this.tvBadgeMine = tvBadgeMine;
        this.tvCreator = tvCreator;
        this.tvCreatorInitial = tvCreatorInitial;
        this.tvDistance = tvDistance;
        this.tvEmoji = tvEmoji;
        this.tvPeople = tvPeople;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
    }
}
