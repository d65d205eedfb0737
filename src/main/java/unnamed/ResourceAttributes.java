/*
 * Reads two resource ids from the attributes of an end-icon layout. An attribute that is not set
 * yields 0. The cache starts empty.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.SparseArray;

import androidx.appcompat.widget.TintTypedArray;

public final class ResourceAttributes {
    public final EndIconLayout materialCardView;
    public final int primaryResId;
    public final int secondaryResId;
    public final SparseArray cache = new SparseArray();

    public ResourceAttributes(EndIconLayout materialCardView, TintTypedArray attrs) {
        this.materialCardView = materialCardView;
        // Works on the underlying TypedArray, so the indexes below are positions in that array.
        TypedArray typedArray = (TypedArray) attrs.getWrappedTypeArray();
        this.primaryResId = typedArray.getResourceId(28, 0);
        this.secondaryResId = typedArray.getResourceId(52, 0);
    }
}
