/*
 * Body that completes registration; under Gson's default settings a null fcmToken is left out of
 * the JSON.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class CompleteRegisterRequest(
    val nickname: String,
    val age: Int,
    val gender: String,
    @SerializedName("fcm_token") val fcmToken: String? = null
)
