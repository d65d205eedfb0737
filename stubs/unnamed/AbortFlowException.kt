// Stands in for kotlinx.coroutines' AbortFlowException: stops a collection early; owner is the
// collector that asked for it.
package unnamed

import kotlinx.coroutines.CancellationException

class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
