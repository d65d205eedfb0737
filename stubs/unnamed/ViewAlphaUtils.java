// Stands in for androidx.transition's ViewUtils (package-private there): a view's transition alpha, through View's own methods.
package unnamed;

import android.view.View;

public final class ViewAlphaUtils {
    public static final ViewAlphaUtils impl = new ViewAlphaUtils();

    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
