// Stands in for a suspend action run on each item of a list.
package unnamed

typealias ListHandler = suspend (Any?) -> Unit
