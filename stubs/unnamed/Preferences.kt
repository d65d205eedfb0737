// Stands in for androidx DataStore's Preferences (MutablePreferences): the stored key/value pairs,
// which never change here (the frozen flag is not kept). Two are equal when they hold the same pairs.
package unnamed

class Preferences(frozen: Boolean, @JvmField val values: Map<String, String> = emptyMap()) {
    override fun equals(other: Any?): Boolean = other is Preferences && other.values == values

    override fun hashCode(): Int = values.hashCode()
}
