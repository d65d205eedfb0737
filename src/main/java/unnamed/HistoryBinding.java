/*
 * Holds a history screen's views together, so the screen can reach its toolbar, list, progress bar
 * and empty text through one object built with all five references.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The views of fragment_history_created and fragment_history_joined. emptyView is tv_empty.
 */
public final class HistoryBinding {
    public final LinearLayout rootView;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;
    public final TextView emptyView;

    /**
     * Only stores the views it is given; it looks nothing up itself and checks none of them for
     * null.
     */
    public HistoryBinding(LinearLayout rootView, ProgressBar progress, RecyclerView recycler,
            MaterialToolbar toolbar, TextView emptyView) {
        this.rootView = rootView;
        this.progress = progress;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
    }
}
