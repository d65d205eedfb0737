// Stands in for RecyclerView.SmoothScroller.Action, whose fields are private there: the scroll a smooth scroller asks for.
package unnamed;

import android.view.animation.Interpolator;

public final class ScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public Interpolator interpolator;
    /** Set when the fields above were filled. */
    public boolean changed;
}
