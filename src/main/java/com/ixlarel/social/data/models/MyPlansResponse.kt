/*
 * Response with a success flag, a user's active plans and history, and optional error text.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class MyPlansResponse(
    val success: Boolean,
    @SerializedName("active_plans") val activePlans: List<Plan> = emptyList(),
    val history: List<Plan> = emptyList(),
    val error: String? = null
)
