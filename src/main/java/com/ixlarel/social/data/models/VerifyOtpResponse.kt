/*
 * Reply to a one-time code check: token, user id, nickname, flags for a new user or one needing a
 * profile, and error text.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class VerifyOtpResponse(
    val success: Boolean,
    val token: String?,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("is_new_user") val isNewUser: Boolean = false,
    @SerializedName("needs_profile") val needsProfile: Boolean = false,
    val nickname: String? = null,
    val error: String? = null
)
