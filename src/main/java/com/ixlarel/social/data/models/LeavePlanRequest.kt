/*
 * Request body that sends a single plan id under the JSON key plan_id.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class LeavePlanRequest(
    @SerializedName("plan_id") val planId: Int
)
