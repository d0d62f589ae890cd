package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Report state of a flagged message. resolutionType "RESOLUTION_TYPE_RESOLVED" marks a resolved
 * flag; any other value is unresolved.
 */
@Keep
@Parcelize
data class FlagDetailsUI(
    val reportedBy: ReporterUI = ReporterUI(),
    val status: String = "",
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: String = ""
) : Parcelable
