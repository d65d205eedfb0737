/*
 * Request body pairing a phone number with the one-time code to verify.
 */
package com.ixlarel.social.data.models

data class VerifyOtpRequest(val phone: String, val code: String)
