/*
 * Holds one plan decoded from JSON, with snake_case keys mapped by SerializedName, and works out
 * how long it has left. Because every constructor parameter has a default, Kotlin generates a
 * no-argument constructor. Fields missing from the JSON therefore keep these defaults.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

data class PlanDetail(
    val id: Int = 0,
    val type: String = "",
    val title: String = "",
    @SerializedName("max_people") val maxPeople: Int = 4,
    @SerializedName("current_people") val currentPeople: Int = 1,
    @SerializedName("seconds_left") val secondsLeft: Int = 0,
    @SerializedName("expires_at") val expiresAt: String = "",
    @SerializedName("creator_id") val creatorId: Int = 0,
    @SerializedName("creator_nickname") val creatorNickname: String = "",
    @SerializedName("creator_photo") val creatorPhoto: String? = null,
    @SerializedName("is_full") val isFull: Boolean = false,
    val participants: List<Participant> = emptyList(),
    val error: String? = null
) {
    // Computes the remaining time from the UTC expiry timestamp; falls back to secondsLeft
    // when the timestamp is blank, unparseable or outside 1..86400 seconds.
    fun actualSecondsLeft(): Long {
        if (expiresAt.isBlank()) return secondsLeft.toLong()
        val result = runCatching {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            // Without UTC the parse would use the device's time zone and shift the result by its
            // offset.
            format.timeZone = TimeZone.getTimeZone("UTC")
            // runCatching is inline, so this return exits actualSecondsLeft directly. A malformed
            // string makes parse throw instead; runCatching captures that, and getOrNull below
            // turns it into the fallback.
            val expDate: Date = format.parse(expiresAt) ?: return secondsLeft.toLong()
            // This truncates to whole seconds, so an expiry 90,500 ms ahead gives 90. A past
            // expiry clamps to 0, which the range check then rejects.
            max(0L, (expDate.time - System.currentTimeMillis()) / 1000L)
        }
        val diffSeconds = result.getOrNull() ?: return secondsLeft.toLong()
        // For example, 3600 is kept, while 0 or 100000 returns secondsLeft instead.
        return if (diffSeconds in 1L..86400L) diffSeconds else secondsLeft.toLong()
    }
}
