package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** A LiveData observer that hands each value to a callback (the id tells its screen). */
public final class ObserverWrapper implements Observer {
    public final Function1 callback;
    public final int classId;

    public ObserverWrapper(Function1 callback, int classId) {
        this.callback = callback;
        this.classId = classId;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }
}
