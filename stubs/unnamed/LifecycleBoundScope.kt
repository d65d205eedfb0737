// Stands in for androidx lifecycle's LifecycleCoroutineScopeImpl (lifecycleScope): a scope that is
// cancelled when its Lifecycle reaches DESTROYED.
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class LifecycleBoundScope(
    lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : CoroutineScope, LifecycleEventObserver {
    // Held weakly: the scope sits in its Lifecycle's slot, which must not keep the Lifecycle alive
    private val lifecycleRef = WeakReference(lifecycle)

    val lifecycle: Lifecycle?
        get() = lifecycleRef.get()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            source.lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
