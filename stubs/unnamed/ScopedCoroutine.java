// Stands in for kotlinx.coroutines' ScopeCoroutine (coroutineScope, withContext, ...), whose parent handle is internal there.
package unnamed;

import kotlinx.coroutines.ChildHandle;

public interface ScopedCoroutine {
    /** Null once the coroutine is detached from its parent. */
    ChildHandle parentHandle();
}
