// Stands in for androidx DataStore's CorruptionException: the store's file can't be parsed.
package unnamed

import java.io.IOException

class CorruptionException(message: String, cause: Throwable) : IOException(message, cause)
