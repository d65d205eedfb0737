package unnamed;

import android.view.View;

import com.ixlarel.social.R;
import com.ixlarel.social.plans.MyPlansFragment;

/**
 * The two history buttons of MyPlansFragment: 0 opens the created history, 1 the joined history,
 * through the navigation graph of MainActivity.
 */
public final class TabClickListener implements View.OnClickListener {
    public final MyPlansFragment fragment;
    public final int classId;

    public TabClickListener(MyPlansFragment fragment, int classId) {
        this.fragment = fragment;
        this.classId = classId;
    }

    @Override
    public final void onClick(View v) {
        switch (classId) {
            case 0:
                App.navControllerOf(fragment).navigate(R.id.nav_history_created);
                break;
            default:
                App.navControllerOf(fragment).navigate(R.id.nav_history_joined);
                break;
        }
    }
}
