// Stands in for androidx.transition's Transition.TransitionListener as the Fade listener copy implements it, with pause and resume as saving and clearing the view's alpha.
package unnamed;

import androidx.transition.Transition;

public interface TransitionCallbacks {
    void onTransitionStart(Transition transition);

    void onTransitionEnd(Transition transition);

    void onTransitionCancel(Transition transition);

    void onTransitionPause(Transition transition);

    /** On pause: keep the view's current alpha. */
    void saveTransitionAlpha();

    /** On resume: drop the kept alpha. */
    void clearTransitionAlpha();
}
