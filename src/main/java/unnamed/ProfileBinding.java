/*
 * Gives the profile screen's photo, nickname and two buttons as fields, each found once in
 * fragment_profile. The constructor is private, so inflate is the only way to build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlarel.social.R;

/** The views of fragment_profile. */
public final class ProfileBinding {
    public final View root;
    public final ImageView profileImage;
    public final TextView nicknameText;
    public final Button changePhotoButton;
    public final Button blockedUsersButton;

    private ProfileBinding(View root) {
        this.root = root;
        this.profileImage = root.findViewById(R.id.iv_profile_photo);
        this.nicknameText = root.findViewById(R.id.tv_profile_nickname);
        this.changePhotoButton = root.findViewById(R.id.btn_change_photo);
        this.blockedUsersButton = root.findViewById(R.id.btn_blocked_users);
    }

    /**
     * attachToParent is passed straight through. With true, LayoutInflater returns the parent
     * rather than the layout's own root, so root would then be the parent view.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ProfileBinding(inflater.inflate(R.layout.fragment_profile, parent, attachToParent));
    }
}
