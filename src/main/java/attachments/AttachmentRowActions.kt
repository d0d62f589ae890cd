/*
 * Extensions that wire an attachment row. Removal passes the attachment on to the listener's
 * onMessageRetry. Taps on the download button switch between starting and cancelling. Two helpers
 * give the row its own cancel icon and apply theme tinting, and mutate() keeps a tint on that icon
 * from reaching other users of the same drawable resource.
 */
package attachments

import app.attachments.AttachmentModel
import com.branelor.core_ui.customviews.DownloadButtonProgress
import com.branelor.core_ui.customviews.DwnBtnState
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import messagebox.MessageActionListener

/**
 * The download button of an attachment row hands its attachment to the screen's save path: in
 * MessagesThreadAttachmentsFragment that is onMessageRetry (pick where to save, then download).
 */
internal fun MessageActionListener.onAttachmentRemoved(attachment: AttachmentModel) =
    onMessageRetry(attachment)

/**
 * Sets the action run when the button starts loading. A tap on the button at rest starts the
 * loading state (which runs the action); a tap while loading cancels, as the button's own click
 * does.
 */
internal fun DownloadButtonProgress.setInitLoadingClick(action: () -> Unit) {
    initLoadingClick = action
    // Replaces any earlier click listener on the button, so this handler becomes its only one.
    setOnClickListener {
        // A tap in any state other than RESET or LOADING does nothing.
        when (state) {
            DwnBtnState.RESET -> setLoading(true)
            DwnBtnState.LOADING -> cancelClick()
            else -> Unit
        }
    }
}

/** A fresh copy of the button's cancel icon, for the row to tint and show on a failed download. */
internal val DownloadButtonProgress.cancelDrawable: Drawable?
    get() = ContextCompat.getDrawable(context, cancelIconRes)?.mutate()

/** Tints [drawable] with the theme colour [attr] of this context. */
internal fun android.content.Context.tintDrawableWithAttr(attr: Int, drawable: Drawable?) =
    app.helpers.tintDrawableWithAttr(this, attr, drawable)
