/*
 * Keeps a view's transition alpha and layer type in order while an animator runs. On start it may
 * switch the view to a hardware layer; on end or cancel it restores full alpha and removes only a
 * layer it added itself. The alpha for a paused transition is kept as a view tag, and the
 * Transition callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.Transition;

import com.ixlarel.social.R;

/**
 * Class that facilitates transition listening for use with {@link android.animation.Animator}s.
 */
public final class ViewAlphaTransitionListener extends AnimatorListenerAdapter implements
        TransitionCallbacks
{

    public final View view;

    /**
     * True only when onAnimationStart set a hardware layer, so the layer is reset only when this
     * listener added it.
     */
    public boolean layerChanged = false;

    public ViewAlphaTransitionListener (final View view) {
        this.view = view;
    }

    @Override
    public void onTransitionStart (final Transition transition) {

    }

    @Override
    public void onTransitionEnd (final Transition transition) {

    }

    @Override
    public void onTransitionCancel (final Transition transition) {

    }

    @Override
    public void onTransitionPause (final Transition transition) {

    }

    @Override
    public void saveTransitionAlpha () {
        // A view that is not visible stores 0 instead of its current transition alpha.
        view.setTag(R.id.transition_pause_alpha, view.getVisibility() == View.VISIBLE
                ? view.getTransitionAlpha()
                : 0.0f);
    }

    @Override
    public void clearTransitionAlpha () {
        view.setTag(R.id.transition_pause_alpha, null);
    }

    @Override
    public void onAnimationCancel (final Animator animation) {
        // Cancel restores full alpha; the layer is removed in onAnimationEnd, which Animator also
        // calls after a cancel.
        view.setTransitionAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd (final Animator animation, final boolean isReverse) {
        if (layerChanged) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // A reversed end leaves the alpha where the animation left it; a forward end resets it to
        // 1.
        if (!isReverse) {
            view.setTransitionAlpha(1.0f);
        }
    }

    @Override
    public void onAnimationEnd (Animator animation) {
        onAnimationEnd(animation, false);
    }

    @Override
    public void onAnimationStart (final Animator animation) {
        // The layer is added only for views with overlapping rendering and no layer yet, so an
        // existing layer type is left untouched.
        if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
            layerChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

}
