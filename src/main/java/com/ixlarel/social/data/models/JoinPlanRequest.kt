/*
 * Body for joining a plan: only the id, sent as plan_id.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class JoinPlanRequest(
    @SerializedName("plan_id") val planId: Int
)
