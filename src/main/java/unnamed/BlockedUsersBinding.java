/*
 * Inflates activity_blocked_users without a parent and looks up its spinner, empty text and list
 * once. The constructor is private, so callers go through inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlarel.social.R;

/** The views of activity_blocked_users: a spinner, the empty text and the list. */
public final class BlockedUsersBinding {
    public final View root;
    public final View loadingView;
    public final View emptyView;
    public final RecyclerView recyclerView;

    private BlockedUsersBinding(View root) {
        this.root = root;
        this.loadingView = root.findViewById(R.id.pb_blocked_loading);
        this.emptyView = root.findViewById(R.id.tv_blocked_empty);
        this.recyclerView = root.findViewById(R.id.rv_blocked_users);
    }

    public static BlockedUsersBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not applied here; setContentView
        // attaches the root later.
        return new BlockedUsersBinding(inflater.inflate(R.layout.activity_blocked_users, null, false));
    }
}
