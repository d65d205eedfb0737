// Stands in for gRPC's ConnectivityStateInfo: a connectivity state as reported to listeners.
package unnamed;

public final class ChannelStateInfo {
    public final ChannelState state;

    public ChannelStateInfo(ChannelState state) {
        this.state = state;
    }

    public static ChannelStateInfo of(ChannelState state) {
        return new ChannelStateInfo(state);
    }

    @Override
    public String toString() {
        return state.toString();
    }
}
