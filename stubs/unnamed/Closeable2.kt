// Stands in for androidx DataStore's Closeable: something that can be closed.
package unnamed

interface Closeable2 {
    fun close()
}
