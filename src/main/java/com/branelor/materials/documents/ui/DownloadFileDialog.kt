/*
 * Runs one file download through the system DownloadManager while a full-width dialog that can't
 * be cancelled shows the file. onViewCreated registers a DownloadCompleteReceiver for completion
 * broadcasts. It then enqueues the request only if no earlier id was restored, so a recreated
 * dialog keeps the same download. onSaveInstanceState stores that id, and onDestroy unregisters
 * the receiver. The download button only closes the dialog.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.documents.ui2.DownloadCompleteReceiver
import app.documents.ui2.DownloadFileDialogArgs
import databinding.DocumentsDownloadDialogFragmentBinding

/**
 * Enqueues a download of the file passed in the navigation arguments into the public Downloads
 * folder as soon as the view is first created.
 */
class DownloadFileDialog : DialogFragment() {

    private val args: DownloadFileDialogArgs by navArgs()
    private lateinit var binding: DocumentsDownloadDialogFragmentBinding
    private lateinit var onDownloadComplete: BroadcastReceiver
    /**
     * -1 means nothing is enqueued yet; it is replaced by the saved id or by the id that enqueue
     * returns.
     */
    var downloadId = -1L
    lateinit var downloadManager: DownloadManager

    /** The dialog that shows the download running; it closes when the download ends. */
    val progressDialog: DialogFragment?
        get() = takeIf { isAdded }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DocumentsDownloadDialogFragmentBinding.inflate(inflater).apply {
            file = args.file
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(onDownloadComplete)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val file = args.file

        // Navigating up closes the dialog; nothing here cancels the enqueued download.
        binding.downloadButton.setOnClickListener() {
            findNavController().navigateUp()
        }

        downloadManager =
            requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        onDownloadComplete = DownloadCompleteReceiver(this)
        // The filter matches every download-complete broadcast, not only this download's.
        requireContext().registerReceiver(
            onDownloadComplete,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        // Without saved state the current value stays. After a rotation the bundle holds the
        // earlier id, so no second request is enqueued.
        downloadId = savedInstanceState?.getLong("downloadId", downloadId) ?: downloadId
        if (downloadId == -1L) downloadId = downloadManager.enqueue(
            DownloadManager.Request(
                Uri.parse(
                    args.file.url.replace(" ", "%20")
                )
            ).apply {
                setAllowedOverRoaming(true)
                setVisibleInDownloadsUi(true)
                // Title and target file name are both "name.extension", e.g. fileName "report"
                // with extension "pdf" gives "report.pdf" in the public Downloads folder.
                setTitle(
                    "%s.%s".format(
                        file.fileName,
                        file.fileExtension
                    )
                )
            }.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, "%s.%s".format(
                    file.fileName,
                    file.fileExtension
                )
            )
        )

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("downloadId", downloadId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog's content is set, which is why it is done here and not in
        // onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and taps outside don't close it, so the button is the only way out.
        dialog.setCancelable(false)
        val window = dialog.window
        if (window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            // A transparent window lets the layout's own background and shape show.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

}
