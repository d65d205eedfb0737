/*
 * Response envelope pairing a success flag with an optional user and error text.
 */
package com.ixlarel.social.data.models

data class ProfileResponse(
    val success: Boolean,
    val user: User? = null,
    val error: String? = null
)
