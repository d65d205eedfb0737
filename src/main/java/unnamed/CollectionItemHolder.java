/*
 * Holds one object that both get and getLock return, serving either as a lock or as a wrapped
 * collection-item info. The no-argument constructor makes a fresh Object and builds a main-looper
 * Handler with a MainHandlerCallback bound to this holder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemHolder implements Resettable, LockProvider {
    public static CollectionItemHolder instance;
    public final Object lock;

    public CollectionItemHolder() {
        lock = new Object();
        new Handler(Looper.getMainLooper(), new MainHandlerCallback(1, this));
    }

    public CollectionItemHolder(Object lock) {
        this.lock = lock;
    }

    public static CollectionItemHolder obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex,
                                                             int columnSpan, boolean selected) {
        // The heading flag is always passed as false.
        return new CollectionItemHolder(
            AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex,
                columnSpan, false, selected));
    }

    @Override
    public void reset() {
    }

    @Override
    public Object get() {
        return lock;
    }

    @Override
    public Object getLock() {
        return lock;
    }
}
