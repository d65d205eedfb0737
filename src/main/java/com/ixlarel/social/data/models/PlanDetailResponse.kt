/*
 * Response envelope pairing a success flag with an optional plan and error text.
 */
package com.ixlarel.social.data.models

data class PlanDetailResponse(
    val success: Boolean,
    val plan: PlanDetail? = null,
    val error: String? = null
)
