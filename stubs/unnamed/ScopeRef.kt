// Stands in for androidx Lifecycle's package-private mInternalScopeRef: each Lifecycle's slot for
// the one scope kept for it.
package unnamed

import androidx.lifecycle.Lifecycle
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

private val scopeSlots = WeakHashMap<Lifecycle, AtomicReference<Any?>>()

val Lifecycle.scopeRef: AtomicReference<Any?>
    get() = synchronized(scopeSlots) { scopeSlots.getOrPut(this) { AtomicReference<Any?>(null) } }
