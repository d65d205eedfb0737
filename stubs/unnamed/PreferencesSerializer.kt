// Stands in for DataStore's Preferences serializer as R8 left it in a merged class: the store's file
// as key=value lines.
package unnamed

import java.io.InputStream
import java.io.OutputStream
import java.util.Properties

object PreferencesSerializer {
    // Reads stored preferences; a stream that can't be parsed is a corrupt store
    @JvmStatic
    fun read(input: InputStream): Preferences {
        val properties = Properties()
        try {
            properties.load(input)
        } catch (e: IllegalArgumentException) {
            throw CorruptionException("Unable to parse preferences.", e)
        }
        return Preferences(true, properties.stringPropertyNames().associateWith { properties.getProperty(it) })
    }

    @JvmStatic
    fun write(data: Preferences, output: OutputStream) {
        val properties = Properties()
        properties.putAll(data.values)
        properties.store(output, null)
    }
}
