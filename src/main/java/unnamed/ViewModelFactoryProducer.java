/*
 * Gives the factory for lazily created view models: the owner's own default factory when the owner
 * offers one, otherwise the hosting fragment's.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** The owner's default view model factory, else the fragment's (cases 0 and 2 alike). */
public final class ViewModelFactoryProducer implements Function0 {
    public final Fragment fragment;
    public final int classId;
    public final Lazy owner;

    public ViewModelFactoryProducer(Fragment fragment, int classId, Lazy owner) {
        this.fragment = fragment;
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // getValue resolves the Lazy owner only when a factory is requested, not when this
        // producer is built.
        Object storeOwner = owner.getValue();
        return storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                : fragment.getDefaultViewModelProviderFactory();
    }
}
