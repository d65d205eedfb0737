// Stands in for gRPC's PickFirstLeafLoadBalancer as its health listener uses it: the address list and each address's subchannel (no one reads the state it reports).
package unnamed;

import java.util.HashMap;
import java.util.logging.Logger;

public class PickFirstBalancer {
    public static final Logger logger = Logger.getLogger(PickFirstBalancer.class.getName());

    public final AddressIndex addressIndex;
    /** Address to its SubchannelData. */
    public final HashMap<Object, SubchannelData> subchannels = new HashMap<>();

    public PickFirstBalancer(AddressIndex addressIndex) {
        this.addressIndex = addressIndex;
    }

    public void updateBalancingState(SubchannelData subchannel) {
    }
}
