/*
 * Request body for reporting a user. Only the reported id and the reason are required;
 * description, plan id and message id default to null.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class ReportRequest(
    @SerializedName("reported_user_id") val reportedUserId: Int,
    val reason: String,
    val description: String? = null,
    @SerializedName("plan_id") val planId: Int? = null,
    @SerializedName("message_id") val messageId: String? = null
)
