// Stands in for a library helper class that R8 merged: runs a handler over a list's items, and
// reads the device's current location.
package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationManager

object ResultHelper {
    @JvmStatic
    suspend fun forEachItem(items: List<*>, handler: suspend (Any?) -> Unit) {
        for (item in items) {
            handler(item)
        }
    }

    // The last known location of the GPS, network or passive provider, in that order, or null
    @JvmStatic
    fun currentLocation(ctx: Context): Location? {
        val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
        for (provider in providers) {
            val location = try {
                manager.getLastKnownLocation(provider)
            } catch (_: RuntimeException) {
                // A provider that is missing or not allowed has no location
                null
            }
            if (location != null) {
                return location
            }
        }
        return null
    }
}
