// Stands in for the library object with the suspend function SuspendContinuation resumes; Java sees it taking its continuation last.
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendWorker {
    /** Returns the result, or COROUTINE_SUSPENDED when it will resume the continuation later. */
    Object execute(Object argument, Continuation continuation);
}
