/*
 * Holds the server's reply when setting availability, giving the expiry both as text and as a
 * numeric timestamp.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class SetAvailableResponse(
    val success: Boolean,
    val available: Boolean = false,
    @SerializedName("available_until") val availableUntil: String? = null,
    @SerializedName("available_until_ts") val availableUntilTs: Long? = null,
    val error: String? = null
)
