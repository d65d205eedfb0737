// Stands in for RecyclerView's PagerSnapHelper as its smooth scroller reads it: the list it is attached to, and how far a child is from the list's center.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends PagerSnapHelper {
    public RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /** {dx, dy} that bring the child's center to the list's center. */
    public int[] calculateDistanceToCenter(RecyclerView.LayoutManager layoutManager, View targetView) {
        return calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
