package com.branelor.core_ui.customviews

/** States a [DownloadButtonProgress] moves through. */
enum class DwnBtnState {
    RESET,
    LOADING,
    SUCCESS
}
