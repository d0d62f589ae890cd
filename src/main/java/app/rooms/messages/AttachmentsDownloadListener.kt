/*
 * Reacts to media download outcomes for an attachments screen: a finished download refreshes that
 * item's row in the fragment's adapter and shows a success snackbar, and an error scrolls back to
 * the selected attachment and shows an error snackbar.
 */
package app.rooms.messages

import attachments2.MediaDownloader
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import app.helpers.AppHelpers

class AttachmentsDownloadListener(
    private val fragment: MessagesThreadAttachmentsFragment
): MediaDownloader.DownloadCallback {

    override fun onProgress() {

    }

    override fun onComplete(url: String) {
        fragment.adapter.currentList?.let { list ->
            val index = list.indexOfFirst { it.url == url  }
            // Passing 1 as a payload lets the adapter rebind the row partially instead of fully.
            fragment.adapter.notifyItemChanged(index, 1)
        }

        AppHelpers.showTextSnackbar(
            fragment.binding.root,
            fragment.resources.getString(R.string.download_successful),
            false
        )
    }

    override fun onError(message: String) {
        fragment.adapter.scrollToAttachment(fragment.selectedAttachmentName)

        AppHelpers.showResSnackbar(fragment.binding.root, R.string.error_message, true)
    }

}
