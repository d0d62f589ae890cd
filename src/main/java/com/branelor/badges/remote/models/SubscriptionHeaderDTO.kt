package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The authorization header a realtime socket carries (base64 JSON in its "header" parameter). */
@Keep
data class SubscriptionHeaderDTO(
    @SerializedName("host") val host: String,
    @SerializedName("Authorization") val authorization: String?
)
