// Stands in for gRPC's ConnectivityState (only the state its callers name).
package unnamed;

public enum ChannelState {
    IDLE
}
