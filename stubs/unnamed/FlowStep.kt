// Stands in for three kotlinx.coroutines flow operators as R8 merged them, told apart by kind:
// 20 onStart (runs an action, then passes the flow on), 21 dropWhile, 22 takeWhile.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowStep private constructor(
    private val upstream: Flow<Any?>,
    private val kind: Int,
    private val action: (suspend () -> Unit)?,
    private val predicate: (suspend (Any?) -> Boolean)?
) : Flow<Any?> {

    constructor(action: suspend () -> Unit, kind: Int, upstream: Flow<Any?>) : this(upstream, kind, action, null)

    constructor(upstream: Flow<Any?>, kind: Int, predicate: suspend (Any?) -> Boolean) : this(upstream, kind, null, predicate)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            20 -> {
                action!!()
                upstream.collect(collector)
            }
            21 -> {
                // Values are dropped while the predicate holds; from the first one that fails on,
                // all pass
                var dropping = true
                upstream.collect { value ->
                    if (dropping && predicate!!(value)) return@collect
                    dropping = false
                    collector.emit(value)
                }
            }
            else -> {
                val taker = TakeWhileFlow(predicate!!, collector)
                try {
                    upstream.collect(taker)
                } catch (e: AbortFlowException) {
                    if (e.owner !== taker) throw e
                }
            }
        }
    }
}
