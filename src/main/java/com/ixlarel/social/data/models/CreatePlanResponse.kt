/*
 * Reply to plan creation, carrying the new plan id, its expiry as text and an optional error.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class CreatePlanResponse(
    val success: Boolean,
    @SerializedName("plan_id") val planId: Int = 0,
    @SerializedName("expires_at") val expiresAt: String = "",
    val error: String? = null
)
