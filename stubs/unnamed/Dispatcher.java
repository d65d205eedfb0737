// Stands in for the library class that runs Dispatchables; its target takes an argument and a ResultSink.
package unnamed;

import java.util.function.BiConsumer;

public final class Dispatcher {
    public final BiConsumer<Object, ResultSink> target;

    public Dispatcher(BiConsumer<Object, ResultSink> target) {
        this.target = target;
    }
}
