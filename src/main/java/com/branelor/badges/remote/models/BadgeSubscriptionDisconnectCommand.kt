package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Ends the badge subscription [id] ("stop"). */
@Keep
data class BadgeSubscriptionDisconnectCommand(
    @SerializedName("type") val type: String = "stop",
    @SerializedName("id") val id: String
)
