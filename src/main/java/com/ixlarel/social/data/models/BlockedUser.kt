/*
 * Holds one blocked-users entry, with its block time kept as text.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class BlockedUser(
    val id: Int = 0,
    val nickname: String = "",
    @SerializedName("blocked_at") val blockedAt: String = ""
)
