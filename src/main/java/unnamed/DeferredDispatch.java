package unnamed;

/**
 * {@link Dispatchable} que entrega o {@link ResultSink} guardado ao alvo do {@link Dispatcher}
 * e avisa o {@link DispatchSource} quando termina.
 */
public final class DeferredDispatch extends Dispatchable {
    public final ResultSink callback;
    public final DispatchSource source;

    public DeferredDispatch(ResultSink callback, DispatchSource source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void dispatch(Dispatcher dispatcher) {
        // Passes null as the middle argument; only the stored callback reaches the dispatcher's
        // target.
        DispatchUtils.deliver(dispatcher.target, null, callback);
    }

    @Override
    public void finish() {
        // The source is told only when finish runs.
        source.onFinished();
    }
}
