/*
 * Builds the message that opens a subscription: by default type "connection_init" with a null
 * payload.
 */
package com.branelor.chat.message_thread.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionInit(
    @SerializedName("type") val type: String = "connection_init",
    @SerializedName("payload") val payload: Any? = null
)
