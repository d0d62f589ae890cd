/*
 * Holds one reporter's names and ids, read by Gson from snake_case JSON keys and passable in a
 * Bundle as a Parcelable.
 */
package com.branelor.chat.message_thread.provider.repository.remote.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Reporter(
    @SerializedName("first_name") val firstName: String,

    @SerializedName("friendly_id") val friendlyId: String,

    @SerializedName("id") val id: String,

    @SerializedName("last_name") val lastName: String,

    @SerializedName("user_id") val userId: String
) : Parcelable
