/*
 * Wraps a suspending producer block as a channel-backed flow, where the block fills the
 * ProducerScope it is given and collectTo runs it once per collection. The block must return only
 * after the channel is closed for sending, or collection fails. create rebuilds the flow with new
 * settings around the same block.
 */
package unnamed

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class, DelicateCoroutinesApi::class)
class CallbackFlowBuilder<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    private val createBlock = block

    /**
     * When the block returns while the channel is still open for sending, error() throws an
     * IllegalStateException carrying the message below.
     */
    public override suspend fun collectTo(scope: ProducerScope<T>) {
        block(scope)
        // The block has to stay suspended in awaitClose until the channel is closed
        if (scope.isClosedForSend) {
            return
        }
        error("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\nOtherwise, a callback/listener may leak in case of external cancellation.\nSee callbackFlow API documentation for the details.")
    }

    /**
     * Returns a fresh instance with the given context, capacity and overflow policy, reusing the
     * same block so its behaviour is unchanged.
     */
    public override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> {
        return CallbackFlowBuilder(createBlock, context, capacity, onBufferOverflow)
    }

    override fun toString(): String {
        return "block[" + block + "] -> " + super.toString()
    }
}
