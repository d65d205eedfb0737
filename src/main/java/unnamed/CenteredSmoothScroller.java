/*
 * Scrolls a target view to the offset the snap helper computes; updateAction reads the x and y
 * distances, derives a duration from the larger one and writes all three into the action.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class CenteredSmoothScroller extends BaseSmoothScroller {
    public final CenterSnapHelper recycler;

    public CenteredSmoothScroller(CenterSnapHelper centerSnapHelper, Context context) {
        super(context);
        this.recycler = centerSnapHelper;
    }

    @Override
    public final float speedPerPixel(DisplayMetrics displayMetrics) {
        // At densityDpi 400 this returns 0.25.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int clampDuration(int duration) {
        // Never exceeds 100, whatever the base returns.
        return Math.min(100, super.clampDuration(duration));
    }

    @Override
    public final void updateAction(View targetView, ScrollAction action) {
        CenterSnapHelper centerSnapHelper = this.recycler;
        int[] distanceToCenter = centerSnapHelper.calculateDistanceToCenter(centerSnapHelper.recyclerView.getLayoutManager(), targetView);
        int i = distanceToCenter[0];
        int i2 = distanceToCenter[1];
        int clampDuration = clampDuration(Math.max(Math.abs(i), Math.abs(i2)));
        double d = clampDuration;
        // A clamped value of 100 gives ceil(297.97) = 298; a value of zero or less leaves the
        // action unchanged.
        double ceil = Math.ceil(d / 0.3356);
        if (ceil > 0.0d) {
            action.dx = i;
            action.dy = i2;
            action.duration = (int) ceil;
            action.interpolator = this.interpolator;
            action.changed = true;
        }
    }
}
