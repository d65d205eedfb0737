// Stands in for gRPC's PickFirstLeafLoadBalancer.SubchannelData: one address's subchannel and its health listener.
package unnamed;

public final class SubchannelData {
    public Object subchannel;
    public SubchannelHealthListener healthListener;
}
