/*
 * User profile as received from the server, with a derived badge label.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class User(
    val id: Int = 0,
    val nickname: String = "",
    val age: Int = 0,
    val gender: String = "",
    @SerializedName("profile_photo") val profilePhoto: String? = null,
    val badge: String? = null,
    @SerializedName("plans_total") val plansTotal: Int = 0,
    @SerializedName("created_at") val createdAt: String = ""
) {
    /**
     * Maps the three known badge codes to Spanish labels, e.g. "active" gives "Habitual"; null or
     * unknown codes give null.
     */
    val badgeLabel: String? get() = when (badge) {
        "active"        -> "Habitual"
        "very_active"   -> "Muy activo"
        "top_organizer" -> "Organizador Top ⭐"
        else            -> null
    }
}
