/*
 * Handles a download-complete broadcast for the file download dialog. Only the download the dialog
 * started is checked, and a success toast shows when the download manager reports it successful.
 * The progress dialog is dismissed for any broadcast received.
 */
package app.documents.ui2

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.DownloadFileDialog

class DownloadCompleteReceiver(private val dialog: DownloadFileDialog) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val downloadId = intent?.getLongExtra(
            DownloadManager.EXTRA_DOWNLOAD_ID, -1
        ) ?: -1L
        if (dialog.downloadId == downloadId) {
            dialog.downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).apply {
                // moveToFirst is false when the id is no longer in the download manager's list, so
                // no toast shows.
                if (moveToFirst() && getInt(getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL)
                    Toast.makeText(
                        dialog.requireContext(),
                        R.string.success_file_download,
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
        dialog.progressDialog?.dismiss()
    }
}
