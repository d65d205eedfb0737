/*
 * Request body carrying the phone number for the OTP send call.
 */
package com.ixlarel.social.data.models

data class SendOtpRequest(val phone: String)
