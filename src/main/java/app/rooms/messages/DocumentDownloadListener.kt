/*
 * Reports the outcome of a media download to the user as snackbars on the thread fragment's root
 * view. Progress updates are ignored. An error shows a generic error string, and completion shows
 * a success string.
 */
package app.rooms.messages

import app.helpers.AppHelpers
import attachments2.MediaDownloader
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

class DocumentDownloadListener(
    private val fragment: MessagesThreadFragment
) : MediaDownloader.DownloadCallback {

    override fun onProgress() {}

    override fun onError(errorMessage: String) {
        AppHelpers.showResSnackbar(
            fragment.binding.root,
            R.string.error_message,
            error = true
        )
    }

    override fun onComplete(path: String) {
        AppHelpers.showTextSnackbar(
            fragment.binding.root,
            message = fragment.resources.getString(R.string.download_successful)
        )
    }

}
