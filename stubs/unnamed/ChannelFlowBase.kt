// Stands in for kotlinx.coroutines' ChannelFlow as its internal helpers reach it (collectToFun): a
// flow whose producer block fills the channel of a producer coroutine.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
abstract class ChannelFlowBase(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<Any?>(context, capacity, onBufferOverflow) {

    // The producer block on a scope of any element type
    @Suppress("UNCHECKED_CAST")
    suspend fun upload(scope: ProducerScope<*>) {
        collectTo(scope as ProducerScope<Any?>)
    }

    suspend fun collectInto(scope: ProducerScope<Any?>) {
        collectTo(scope)
    }
}
