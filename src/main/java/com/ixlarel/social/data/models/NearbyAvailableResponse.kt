/*
 * Response with a success flag, a list of nearby users and optional error text.
 */
package com.ixlarel.social.data.models

data class NearbyAvailableResponse(
    val success: Boolean,
    val users: List<NearbyUser> = emptyList(),
    val error: String? = null
)
