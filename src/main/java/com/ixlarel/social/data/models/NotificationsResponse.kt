/*
 * Response with a success flag, a list of notifications and optional error text.
 */
package com.ixlarel.social.data.models

data class NotificationsResponse(
    val success: Boolean,
    val notifications: List<Notification> = emptyList(),
    val error: String? = null
)
