// Stands in for kotlinx.coroutines' ProducerCoroutine (the coroutine of produce): a job that fills
// its channel and is read as that channel; finishing closes the channel, failing closes it with
// the cause.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
open class ChannelProducer(
    parentContext: CoroutineContext,
    private val inner: Channel<Any?>
) : AbstractCoroutine<Unit>(parentContext, true, true), ProducerScope<Any?>, Channel<Any?> by inner {

    override val channel: SendChannel<Any?>
        get() = this

    override fun onCompleted(value: Unit) {
        inner.close()
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        if (!inner.close(cause) && !handled) {
            handleCoroutineException(context, cause)
        }
    }

    // Cancelling the producer cancels its channel too
    override fun cancel(cause: CancellationException?) {
        if (isCancelled) return
        val exception = cause ?: CancellationException("$this was cancelled")
        inner.cancel(exception)
        cancelCoroutine(exception)
    }
}
