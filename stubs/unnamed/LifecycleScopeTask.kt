// Stands in for the register step of androidx's LifecycleCoroutineScopeImpl, an R8-merged coroutine
// body (mode 1): run on the main thread, the scope starts observing its Lifecycle, or is cancelled
// when the Lifecycle is already destroyed.
package unnamed

import androidx.lifecycle.Lifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class LifecycleScopeTask(
    private val scope: LifecycleBoundScope,
    completion: Continuation<*>?,
    mode: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    // Runs as the launched block; it never suspends, so it returns its result, Unit, directly.
    override fun invoke(receiver: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val lifecycle = scope.lifecycle
        if (lifecycle != null && lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(scope)
        } else {
            scope.coroutineContext.cancel()
        }
        return Unit
    }
}
