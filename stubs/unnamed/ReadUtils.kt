// Stands in for two library helpers that R8 merged into one class: DataStore's Preferences
// serializer (the store's file as key=value lines) and kotlin's context key of the dispatcher
// (ContinuationInterceptor.Key).
package unnamed

import java.io.InputStream
import java.io.OutputStream
import java.util.Properties
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

object ReadUtils {
    @JvmField
    val KEY: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor

    // Reads stored preferences; a stream that can't be parsed is a corrupt store
    @JvmStatic
    fun read(input: InputStream): ParseResult {
        val properties = Properties()
        try {
            properties.load(input)
        } catch (e: IllegalArgumentException) {
            throw StoreReadException("Unable to parse preferences.", e)
        }
        return ParseResult(true, properties.stringPropertyNames().associateWith { properties.getProperty(it) })
    }

    @JvmStatic
    fun write(data: ParseResult, output: OutputStream) {
        val properties = Properties()
        properties.putAll(data.values)
        properties.store(output, null)
    }
}
