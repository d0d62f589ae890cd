/*
 * Holds a screen's status: a busy flag, a string-resource label and an error flag.
 */
package com.branelor.core_ui

import androidx.annotation.Keep
import com.branelor.agwsria.R

@Keep
data class ViewState(
    val isProcessing: Boolean = false,
    val label: Int = R.string.empty,
    val isError: Boolean = false
)
