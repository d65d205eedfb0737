// Stands in for kotlinx.coroutines' internal Symbol: a named marker value (NO_VALUE) compared by
// identity.
package unnamed

class Symbol(private val symbol: String, kind: Int) {
    override fun toString(): String = "<$symbol>"
}
