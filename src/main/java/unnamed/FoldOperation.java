/*
 * Two-argument function whose behaviour depends on switching_field. Case 0 is a fold step over
 * coroutine context elements: it counts elements that match a reference context and checks that a
 * flow emission comes from the expected job. Any other value finds the next index at which any of
 * the given characters appears, starting from a given index.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;

public final class FoldOperation implements Function2 {
    public final int switching_field;
    public final Serializable arg;

    public FoldOperation(int i, Serializable arg) {
        this.switching_field = i;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i, index;
        switch (this.switching_field) {
            case 0:
                FoldContext foldContext = (FoldContext) this.arg;
                i = (Integer) obj;
                CoroutineContext.Element containsImpl = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = containsImpl.getKey();
                CoroutineContext.Element containsImpl2 = foldContext.arg.get(key);
                if (key != Job.Key) {
                    // A non-job element counts only if the reference context holds the identical
                    // instance under its key; for example, a running count of 2 becomes 3, and a
                    // mismatch returns Integer.MIN_VALUE.
                    return containsImpl != containsImpl2 ? Integer.MIN_VALUE : Integer.valueOf(i + 1);
                }
                Job job = (Job) containsImpl2;
                // Walk up through scoped coroutines to find the job that emitted
                Job emitter = (Job) containsImpl;
                // Climbs through parents of scoped coroutines until it reaches the expected job or
                // a job that is not scoped; stopping anywhere else means the emission came from
                // another coroutine.
                while (emitter != null) {
                    if (emitter == job || !(emitter instanceof ScopedCoroutine)) {
                        break;
                    }
                    ChildHandle handle = ((ScopedCoroutine) emitter).parentHandle();
                    emitter = handle != null ? handle.getParent() : null;
                }
                if (emitter != job) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emitter + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // A null expected job leaves the count unchanged.
                index = job != null ? i + 1 : i;
                return index;
            default:
                CharSequence str = (CharSequence) obj;
                int index2 = ((Integer) obj2).intValue();
                char[] cArr = (char[]) this.arg;
                index = StringsKt.indexOfAny(str, cArr, index2, false);
                // The match is paired with length 1; for example "a,b" with ',' from index 0 gives
                // (1, 1), and no match gives null.
                return index < 0 ? null : new Pair(index, 1);
        }
    }
}
