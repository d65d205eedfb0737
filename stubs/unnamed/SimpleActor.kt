// Stands in for androidx DataStore's SimpleActor: messages queue in a channel and one consumer at a
// time hands them, in order, to the handler, until none is left.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class SimpleActor(@JvmField val scope: CoroutineScope, handler: suspend (Any?) -> Any?) {
    @JvmField
    val channel: Channel<Any?> = Channel(Channel.UNLIMITED)

    // The count of messages sent and not yet handled
    @JvmField
    val owner: RemainingMessages = RemainingMessages(AtomicInteger(0))

    @JvmField
    val counter = Ref.ObjectRef<Any?>().apply { element = owner.count }

    @JvmField
    val cache: suspend (Any?) -> Any? = handler

    @JvmField
    val tracker: suspend () -> Any? = { channel.receive() }

    // Started for the first pending message: MultiStepCoroutine's runRetryLoop (mode 14) hands the
    // messages on while some remain and the scope is active
    suspend fun consume() {
        MultiStepCoroutine(this, null, 14).invoke(scope)
    }
}
