/*
 * Request body carrying a photo as Base64 text plus its MIME type.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName

data class UploadPhotoRequest(
    @SerializedName("photo_base64") val photoBase64: String,
    @SerializedName("mime_type")    val mimeType: String
)
