package com.branelor.chat.message_thread.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A model of disconnect command.
 */
@Keep
data class MercurySubscriptionDisconnectCommand(
    @SerializedName("type") val type: String = DISCONNECT_TYPE,
    @SerializedName("id") val id: String
) {
    /** The stop command of the subscription [chatId] (the id the subscription was started with). */
    constructor(chatId: String) : this(DISCONNECT_TYPE, chatId)

    /**
     * The type defaults to "stop", so callers only supply the subscription id to build a
     * disconnect command.
     */
    companion object {
        private const val DISCONNECT_TYPE = "stop"
    }
}
