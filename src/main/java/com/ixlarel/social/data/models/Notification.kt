/*
 * Notification record whose read state and icon are computed from the fields instead of being sent
 * as separate values.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class Notification(
    val id: Int = 0,
    val type: String = "",
    val content: String = "",
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("read_at") val readAt: String? = null
) {
    /**
     * A notification counts as read only when read_at is present; null means unread.
     */
    val isRead: Boolean get() = readAt != null
    /**
     * Any type not listed here, including an empty one, falls back to the bell icon.
     */
    val icon: String get() = when (type) {
        "user_joined" -> "🙌"
        "new_plan" -> "🔥"
        "plan_full" -> "🎉"
        else -> "🔔"
    }
}
