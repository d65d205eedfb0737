// Stands in for RecyclerView's LinearSmoothScroller as snap helpers subclass it, under plain names: speed per pixel, scroll duration, and the action for a found target.
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSmoothScroller extends LinearSmoothScroller {
    public final Interpolator interpolator = mDecelerateInterpolator;

    public BaseSmoothScroller(Context context) {
        super(context);
    }

    public float speedPerPixel(DisplayMetrics displayMetrics) {
        return super.calculateSpeedPerPixel(displayMetrics);
    }

    /** Milliseconds to scroll the given distance at speedPerPixel. */
    public int clampDuration(int dx) {
        return super.calculateTimeForScrolling(dx);
    }

    /** Fills the action that brings targetView into place; an unchanged action issues no scroll. */
    public abstract void updateAction(View targetView, ScrollAction action);

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return speedPerPixel(displayMetrics);
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        return clampDuration(dx);
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        ScrollAction scrollAction = new ScrollAction();
        updateAction(targetView, scrollAction);
        if (scrollAction.changed) {
            action.update(scrollAction.dx, scrollAction.dy, scrollAction.duration, scrollAction.interpolator);
        }
    }
}
