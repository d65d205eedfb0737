/*
 * Holds the server's subscription-status reply: whether subscribed, its status text, identifier
 * and start, or an error message.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class SubscriptionStatusResponse(
    val success: Boolean,
    val subscribed: Boolean = false,
    val status: String? = null,
    @SerializedName("subscription_id") val subscriptionId: String? = null,
    val since: String? = null,
    val error: String? = null
)
