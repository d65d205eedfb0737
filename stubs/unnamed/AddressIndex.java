// Stands in for gRPC's PickFirstLeafLoadBalancer.Index: the address the balancer is on in its list.
package unnamed;

import java.util.List;

public final class AddressIndex {
    public final List<Object> addresses;
    public int index;

    public AddressIndex(List<Object> addresses) {
        this.addresses = addresses;
    }

    public boolean isValid() {
        return index < addresses.size();
    }

    public Object getCurrentAddress() {
        if (!isValid()) {
            throw new IllegalStateException("Index is past the end of the address group list");
        }
        return addresses.get(index);
    }
}
