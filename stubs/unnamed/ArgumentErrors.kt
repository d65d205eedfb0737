// Stands in for Guava's argument check failure: prefix + value as an IllegalArgumentException
// (capacity is the size of the message's builder).
package unnamed

object ArgumentErrors {
    @JvmStatic
    fun fail(capacity: Int, value: Int, prefix: String) {
        throw IllegalArgumentException(StringBuilder(capacity).append(prefix).append(value).toString())
    }
}
