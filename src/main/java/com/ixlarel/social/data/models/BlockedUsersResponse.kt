/*
 * Wraps the blocked-users reply: a success flag, the entries and an optional error.
 */
package com.ixlarel.social.data.models

data class BlockedUsersResponse(
    val success: Boolean,
    val users: List<BlockedUser> = emptyList(),
    val error: String? = null
)
