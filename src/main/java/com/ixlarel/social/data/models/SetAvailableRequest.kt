/*
 * Request body with coordinates, an availability flag defaulting to true and a default of 2 hours.
 */
package com.ixlarel.social.data.models

data class SetAvailableRequest(
    val lat: Double, val lon: Double, val available: Boolean = true, val hours: Int = 2
)
