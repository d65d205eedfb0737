/*
 * Result of the OTP send call. The is_registered key maps to isRegistered, which is false when
 * absent.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class SendOtpResponse(
    val success: Boolean,
    val message: String? = null,
    @SerializedName("is_registered") val isRegistered: Boolean = false,
    val error: String? = null
)
