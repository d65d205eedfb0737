// Stands in for gRPC's PickFirstLeafLoadBalancer as its health listener uses it: the address list, each address's subchannel, and the state it reports.
package unnamed;

import java.util.HashMap;
import java.util.logging.Logger;

public class PickFirstBalancer {
    public static final Logger logger = Logger.getLogger(PickFirstBalancer.class.getName());

    public final AddressIndex addressIndex;
    /** Address to its SubchannelData. */
    public final HashMap<Object, SubchannelData> subchannels = new HashMap<>();
    /** The state the balancer reports: the current subchannel's health. */
    public ChannelStateInfo balancingState = ChannelStateInfo.of(ChannelState.IDLE);

    public PickFirstBalancer(AddressIndex addressIndex) {
        this.addressIndex = addressIndex;
    }

    public void updateBalancingState(SubchannelData subchannel) {
        balancingState = subchannel.healthListener.healthState;
    }
}
