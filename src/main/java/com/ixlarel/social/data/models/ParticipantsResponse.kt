/*
 * Gson maps the snake_case JSON keys named in @SerializedName onto these fields; the rest map by
 * their property names.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class ParticipantsResponse(
    val success: Boolean,
    @SerializedName("plan_id")       val planId: Int = 0,
    val count: Int = 0,
    @SerializedName("max_people")    val maxPeople: Int = 0,
    @SerializedName("is_full")       val isFull: Boolean = false,
    val participants: List<Participant> = emptyList(),
    val error: String? = null
)
