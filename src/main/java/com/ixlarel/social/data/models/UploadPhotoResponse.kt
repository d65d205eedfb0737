/*
 * Photo upload reply with a success flag, a URL and an error.
 */
package com.ixlarel.social.data.models

data class UploadPhotoResponse(
    val success: Boolean,
    val url: String? = null,
    val error: String? = null
)
