/*
 * Download button states; the click rule reads the ordinal, so reordering these constants changes
 * what a click does.
 */
package com.branelor.core_ui.customviews

/**
 * States a [DownloadButtonProgress] moves through. The order is the button's click rule (the
 * merged click listener, app.attachments.ButtonClickListener kind 3, switches on the ordinal): a
 * click while loading (0) cancels, one on the reset button (2) starts loading.
 */
enum class DwnBtnState {
    LOADING,
    SUCCESS,
    RESET
}
