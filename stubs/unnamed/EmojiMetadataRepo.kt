// Stands in for androidx DataStore's SimpleActor: messages queue in a channel and one consumer at a
// time hands them, in order, to the handler, until none is left.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive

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

    // Started for the first pending message; runs while messages remain and the scope is active
    suspend fun consume() {
        check(owner.count.get() > 0)
        do {
            scope.ensureActive()
            cache(tracker())
        } while (owner.count.decrementAndGet() != 0)
    }
}
