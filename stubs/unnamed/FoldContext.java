// Stands in for kotlinx.coroutines' SafeCollector as its context check reads it: the context the flow is collected in (a continuation there, so Serializable).
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;

public final class FoldContext implements Serializable {
    public final CoroutineContext arg;

    public FoldContext(CoroutineContext arg) {
        this.arg = arg;
    }
}
