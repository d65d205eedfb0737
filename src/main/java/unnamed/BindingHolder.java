package unnamed;

import android.view.View;

/** One positional binding (root plus four views) for the home, my plans and notifications screens. */
public final class BindingHolder {
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public BindingHolder(View root, View firstView, View secondView, View thirdView, View fourthView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }
}
