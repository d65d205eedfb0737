package unnamed;

import java.util.logging.Level;

/**
 * Listener for health status changes of a subchannel; passes them on to the
 * {@link PickFirstBalancer} when that subchannel is the current one.
 */
public final class SubchannelHealthListener implements SubchannelStateListener {
    public SubchannelData subchannel;
    public final PickFirstBalancer balancer;
    public ChannelStateInfo healthState;

    public SubchannelHealthListener(PickFirstBalancer balancer) {
        this.balancer = balancer;
        // Health stays IDLE until the first update arrives.
        this.healthState = ChannelStateInfo.of(ChannelState.IDLE);
    }

    @Override
    public void onSubchannelState(ChannelStateInfo state) {
        // The subchannel field must be set before the first update, or this line throws.
        PickFirstBalancer.logger.log(
                Level.FINE,
                "Received health status {0} for subchannel {1}",
                new Object[] {state, subchannel.subchannel});
        // Stored before the check, so the latest health is kept even when it is not forwarded.
        healthState = state;
        PickFirstBalancer balancer = this.balancer;
        // Only the listener of the current address's entry forwards updates; the rest just store
        // them.
        if (balancer.addressIndex.isValid()
                && ((SubchannelData) balancer.subchannels.get(balancer.addressIndex.getCurrentAddress())).healthListener == this) {
            balancer.updateBalancingState(subchannel);
        }
    }
}
