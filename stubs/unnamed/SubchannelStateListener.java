// Stands in for gRPC's LoadBalancer.SubchannelStateListener: told each state change of a subchannel.
package unnamed;

public interface SubchannelStateListener {
    void onSubchannelState(ChannelStateInfo state);
}
