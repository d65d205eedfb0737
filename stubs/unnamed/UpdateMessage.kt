// Stands in for androidx DataStore's Message.Update: one queued update, with the state its caller
// saw and the deferred that receives the new data.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

class UpdateMessage(
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val ack: CompletableDeferred<Any?>,
    @JvmField val lastState: LoadState,
    @JvmField val callerContext: CoroutineContext
)

// The same message under the name MultiStepCoroutine gives it.
typealias StateCollector = UpdateMessage
