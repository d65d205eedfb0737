/*
 * Reads stored Preferences from a file through a Closeable wrapper. Once close() sets the closed
 * flag, readFile reports an error and returns null without reading. Otherwise it parses the file
 * with PreferencesSerializer. On FileNotFoundException it retries once if the file now exists, and
 * otherwise returns Preferences(true).
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class ClosableFileReader(val file: File) : java.io.Closeable {
    val closed = AtomicBoolean(false)

    final override fun close(): Unit = closed.set(true)

    companion object {
        @JvmStatic
        suspend fun readFile(reader: ClosableFileReader): Preferences? {
            if (reader.closed.get()) {
                ErrorHelpers.fail("This scope has already been closed.")
                return null
            }
            return try {
                FileInputStream(reader.file).use { input -> PreferencesSerializer.read(input) }
            } catch (e: FileNotFoundException) {
                // Open again only if the file exists now; otherwise fall back to the default result
                if (reader.file.exists()) {
                    FileInputStream(reader.file).use { input -> PreferencesSerializer.read(input) }
                } else {
                    Preferences(true)
                }
            }
        }
    }
}
