/*
 * Holds one plan as parsed from snake_case JSON by Gson, plus values derived from it for display.
 * actualSecondsLeft recomputes remaining time from expiresAt against the local clock, and falls
 * back to the server's secondsLeft when that is not usable. typeEmoji and typeLabel map the type
 * code to display text, with a shared fallback for unknown codes.
 */
package com.ixlarel.social.data.models

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class Plan(
    val id: Int = 0,
    val type: String = "",
    val title: String = "",
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    @SerializedName("max_people")
    val maxPeople: Int = 4,
    @SerializedName("current_people")
    val currentPeople: Int = 1,
    val status: String = "active",
    @SerializedName("expires_at")
    val expiresAt: String = "",
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("creator_nickname")
    val creatorNickname: String = "",
    @SerializedName("creator_id")
    val creatorId: Int = 0,
    @SerializedName("distance_km")
    val distanceKm: Double = 0.0,
    @SerializedName("seconds_left")
    val secondsLeft: Int = 0,
    @SerializedName("is_full")
    val isFull: Boolean = false,
    @SerializedName("is_participant")
    val isParticipant: Boolean = false,
    @SerializedName("creator_photo")
    val creatorPhoto: String? = null
) {
    /**
     * Tiempo restante calculado desde expires_at con el reloj local.
     * Si el cálculo falla o no está entre 1 s y 24 h, se usa el valor del servidor.
     */
    fun actualSecondsLeft(): Long {
        // A blank expiry skips parsing and returns the server count directly.
        if (expiresAt.isBlank()) return secondsLeft.toLong()
        return runCatching {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads. A malformed timestamp throws inside runCatching and ends in
            // onFailure.
            val f = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            f.timeZone = TimeZone.getTimeZone("UTC")
            // The return exits actualSecondsLeft itself, bypassing the range check in fold.
            val exp = f.parse(expiresAt) ?: return secondsLeft.toLong()
            // Expiry 90 s ahead gives 90. A past expiry gives a negative diff, clamped to 0, which
            // fails the 1..86400 check and so yields secondsLeft.
            val diff = (exp.time - System.currentTimeMillis()) / 1000L
            maxOf(0L, diff)
        }.fold(
            onSuccess = { computed ->
                if (computed in 1L..86400L) computed
                else secondsLeft.toLong()
            },
            onFailure = { secondsLeft.toLong() }
        )
    }

    /**
     * Any code not listed, including an empty type, gets the last branch.
     */
    val typeEmoji: String get() = when (type) {
        "tomar_algo" -> "🍻"
        "jugar"      -> "🎮"
        "pasear"     -> "🚶"
        else         -> "📌"
    }

    val typeLabel: String get() = when (type) {
        "tomar_algo" -> "Tomar algo"
        "jugar"      -> "Jugar"
        "pasear"     -> "Pasear"
        else         -> "Otro"
    }

    /**
     * Always false, whatever creatorId holds.
     */
    val isMine: Boolean get() = false
}
