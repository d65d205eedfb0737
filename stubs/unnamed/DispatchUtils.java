// Stands in for the library helper that hands a ResultSink to a dispatcher's target.
package unnamed;

import java.util.function.BiConsumer;

public final class DispatchUtils {
    private DispatchUtils() {}

    public static void deliver(BiConsumer<Object, ResultSink> target, Object argument, ResultSink callback) {
        target.accept(argument, callback);
    }
}
