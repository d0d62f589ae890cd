/*
 * A Gson-mapped, Parcelable record of a message flag. Each field except status also accepts a
 * camelCase alternate of its snake_case JSON key. The reporter defaults to null, and every other
 * field defaults to an empty string.
 */
package com.branelor.chat.message_thread.provider.repository.remote.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlagDetailsDTO(
    @SerializedName(value = "reported_by", alternate = ["reportedBy"])
    val reportedBy: Reporter? = null,
    @SerializedName("status")
    val status: String? = "",
    @SerializedName(value = "message_flag_id", alternate = ["messageFlagId"])
    val messageFlagId: String = "",
    @SerializedName(value = "resolved_at", alternate = ["resolvedAt"])
    val resolvedAt: String? = "",
    @SerializedName(value = "resolution_type", alternate = ["resolutionType"])
    val resolutionType: String? = ""
) : Parcelable
