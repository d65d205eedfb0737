// Stands in for androidx DataStore's Message.Update: one queued update and the deferred that
// receives the new data (the state its caller saw is not needed here).
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

class UpdateMessage(
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val ack: CompletableDeferred<Any?>,
    lastState: LoadState,
    @JvmField val callerContext: CoroutineContext
)
