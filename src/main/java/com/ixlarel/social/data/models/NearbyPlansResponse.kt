/*
 * Response with a success flag, a list of nearby plans and optional error text.
 */
package com.ixlarel.social.data.models

data class NearbyPlansResponse(
    val success: Boolean,
    val plans: List<Plan> = emptyList(),
    val error: String? = null
)
