/*
 * Feeds lazy view model creation from one Lazy owner and returns one of two values, chosen by
 * classId on each call: the owner's ViewModelStore, or the CreationExtras used to build models in
 * it.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** Cases 0 and 2 give the owner's ViewModelStore, cases 1 and 3 its default CreationExtras. */
public final class ViewModelStoreProducer implements Function0 {
    public final Lazy owner;
    public final int classId;

    public ViewModelStoreProducer(Lazy owner, int classId) {
        this.owner = owner;
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        // The cast requires the Lazy to yield a ViewModelStoreOwner; any other value throws
        // ClassCastException on the first invoke.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        switch (classId) {
            case 0:
            case 2:
                return storeOwner.getViewModelStore();
            default:
                // An owner without a default factory gets CreationExtras.Empty, so models are
                // created with no extra inputs from the owner.
                return storeOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
        }
    }
}
