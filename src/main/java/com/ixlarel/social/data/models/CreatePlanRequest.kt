/*
 * JSON body for creating a plan. Multiword fields map to snake_case keys such as max_people, and
 * invitedUserId defaults to null.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class CreatePlanRequest(
    val type: String,
    val title: String,
    val lat: Double,
    val lon: Double,
    @SerializedName("max_people") val maxPeople: Int,
    @SerializedName("duration_hours") val durationHours: Int,
    @SerializedName("invited_user_id") val invitedUserId: Int? = null
)
