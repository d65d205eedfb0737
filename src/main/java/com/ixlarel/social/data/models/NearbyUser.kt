/*
 * One nearby user entry; the SerializedName annotations map the snake_case JSON keys onto the
 * camelCase properties.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class NearbyUser(
    val id: Int = 0,
    val nickname: String = "",
    val age: Int = 0,
    val gender: String = "",
    val badge: String? = null,
    @SerializedName("profile_photo") val profilePhoto: String? = null,
    @SerializedName("distance_km") val distanceKm: Double = 0.0,
    @SerializedName("minutes_left") val minutesLeft: Int = 0
)
