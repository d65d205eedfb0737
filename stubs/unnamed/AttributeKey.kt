// Stands in for gRPC's Attributes.Key: a key of a transport attribute, known by its debug name.
package unnamed

class AttributeKey(private val debugString: String) {
    override fun toString(): String = debugString
}
