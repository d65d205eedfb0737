// Stands in for androidx DataStore's SimpleActor: messages queue in a channel and one consumer at a
// time hands them, in order, to the handler, until none is left.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class EmojiMetadataRepo(@JvmField val scope: CoroutineScope, handler: suspend (Any?) -> Any?) {
    @JvmField
    val channel: Channel<Any?> = Channel(Channel.UNLIMITED)

    // The count of messages sent and not yet handled
    @JvmField
    val owner: CountHolder = CountHolder(AtomicInteger(0))

    @JvmField
    val counter: StoreSource = StoreSource(owner.count)

    @JvmField
    val cache: suspend (Any?) -> Any? = handler

    @JvmField
    val tracker: ValueSource = { channel.receive() }

    // Started for the first pending message: MultiStepCoroutine's runRetryLoop (mode 14) hands the
    // messages on while some remain and the scope is active
    suspend fun consume() {
        MultiStepCoroutine(this, null, 14).invoke(scope)
    }
}
