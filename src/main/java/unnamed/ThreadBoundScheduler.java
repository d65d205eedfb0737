/*
 * Per-thread scheduler state. LOCAL_INSTANCE holds at most one value per thread, and each instance
 * bundles a frame callback provider, a pending list and a queue bound to it.
 */
package unnamed;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class ThreadBoundScheduler {
    public static final ThreadLocal LOCAL_INSTANCE = new ThreadLocal<>();
    public FrameCallbackProvider callback;
    public final SimpleArrayMap lock = new SimpleArrayMap(0);
    public final ArrayList pending = new ArrayList<>();
    public final AnimationCallbackDispatcher queue = new AnimationCallbackDispatcher(10, this);
    public boolean started = false;

}
