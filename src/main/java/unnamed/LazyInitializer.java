package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * The view model owner for `by viewModels()`: cases 0 and 3 give the fragment itself, cases 1 and
 * 4 the owner that the producer in target gives.
 */
public final class LazyInitializer implements Function0 {
    public final int classId;
    public final Object target;

    public LazyInitializer(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
            case 3:
                return target;
            default:
                return (ViewModelStoreOwner) ((Function0) target).invoke();
        }
    }
}
