// Stands in for the fold step of CoroutineContext.plus, an R8-merged lambda (kind 3): adds one
// element to the context built so far, replacing the element of the same key and keeping the
// dispatcher last.
package unnamed

import kotlin.coroutines.CoroutineContext

class ContextCombiner(kind: Int) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
        acc + element
}
