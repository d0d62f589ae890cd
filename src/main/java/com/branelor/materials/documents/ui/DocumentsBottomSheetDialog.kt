/*
 * Offers actions for one document item in a bottom sheet: download, copy link, details, rename,
 * move, delete and open. Every action except open works on getDocumentForInteraction, which passes
 * a file through unchanged and turns a folder into a file model with the folder's name and id. The
 * rooms flag from the arguments decides which options are visible. Download goes through
 * onRequestPermissionsResult under request code 155, which both the permission callback and the
 * direct call on newer Android use.
 */
package com.branelor.materials.documents.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import app.di3.ClickHandler
import app.attachments.FragmentClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BottomSheetContract
import bindings.DocumentsInteractionDialogBinding
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.documents.ui2.DocumentsBottomSheetDialogArgs
import javax.inject.Inject
import kotlinx.coroutines.launch

class DocumentsBottomSheetDialog : BottomSheetDialogFragment(), BottomSheetContract {
    private lateinit var binding: DocumentsInteractionDialogBinding

    /**
     * Navigation arguments that carry the item (a file or a folder) and the isRooms flag.
     */
    val args by navArgs<DocumentsBottomSheetDialogArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DocumentsInteractionDialogBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            // The layout is bound to the converted file model, not to the raw argument.
            file = getDocumentForInteraction()
        }

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Navigates only for code 155 and only when at least one result is granted. An empty
        // result array, as when the request is interrupted, does nothing.
        if (grantResults.isNotEmpty() && grantResults.indexOf(PackageManager.PERMISSION_GRANTED) >= 0 && requestCode == 155) {
            findNavController().navigate(
                DocumentsBottomSheetDialogDirections.actionGlobalDocumentsDownloadDialog(
                    getDocumentForInteraction(),
                ),
            )
        }
    }

    /** The file (or the folder as a file) the sheet acts on. */
    val document: DocumentsFileUI
        get() = getDocumentForInteraction()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Download goes straight to the download dialog where no storage permission is needed
        // (Android 10 and later); before that, once permission 155 is granted.
        binding.downloadOption.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The result built here holds a single granted entry, so it passes the check in
                // onRequestPermissionsResult.
                onRequestPermissionsResult(155, arrayOf(), intArrayOf(PackageManager.PERMISSION_GRANTED))
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 155)
            }
        }
        binding.copyLinkOption.setOnClickListener(ClickHandler(5, this))
        binding.detailsOption.setOnClickListener(FragmentClickListener(3, this))
        // With isRooms, delete and rename are hidden, and move is hidden too for a folder. Without
        // isRooms, only open is hidden.
        if (args.isRooms) {
            binding.deleteOption.visibility = View.GONE
            binding.renameOption.visibility = View.GONE
            if (args.file is DocumentsFolderUI) binding.moveOption.visibility =
                View.GONE
        } else {
            binding.openOption.visibility = View.GONE
        }
        binding.renameOption.setOnClickListener {
            findNavController().navigate(
                DocumentsBottomSheetDialogDirections.actionDocumentsBottomSheetDialogToDocumentsRenameFragment(
                    getDocumentForInteraction(),
                ),
            )
            dismiss()
        }

        binding.moveOption.setOnClickListener {
            // Navigation runs in a lifecycle coroutine, and the sheet is dismissed when that job
            // completes, including on cancellation.
            lifecycleScope.launch {
                findNavController().navigate(
                    DocumentsBottomSheetDialogDirections
                        .actionDocumentsBottomSheetDialogToFragmentSelectMoveItemDialog(
                            fragmentArgs = FragmentSelectMoveItemDialogArgs(
                                isRoot = false,
                                itemId = getDocumentForInteraction().id,
                            ),
                            destination = Screen.DocumentsFolderMoveSelectorFragment.route,
                        ),
                )
            }.invokeOnCompletion {
                dismiss()
            }
        }

        binding.deleteOption.setOnClickListener {
            findNavController().navigate(
                DocumentsBottomSheetDialogDirections.actionDocumentsBottomSheetDialogToDocumentsDeleteDialog(
                    getDocumentForInteraction(),
                ),
            )
            dismiss()
        }

        // Replaced right away by the listener set below
        binding.openOption.setOnClickListener {
            findNavController().navigate(
                DocumentsBottomSheetDialogDirections.actionGlobalDocumentsDownloadDialog(
                    getDocumentForInteraction(),
                ),
            )
            dismiss()
        }

        binding.openOption.setOnClickListener {
            // Opens the raw argument's fileUrl, not the converted document, and then closes the
            // sheet.
            requireContext().openLink(
                args.file.fileUrl,
            )
            dismiss()
        }
    }

    /**
     * args.file must be a DocumentsFolderUI or a DocumentsFileUI, and any other type fails the
     * cast. For a folder, each call builds a new file model, so repeated calls return separate
     * objects with the same name and id.
     */
    private fun getDocumentForInteraction() =
        if (args.file is DocumentsFolderUI) DocumentsFileUI(
            name = (args.file as DocumentsFolderUI).folderName,
        ).apply {
            this.id = args.file.id
        }
        else args.file as DocumentsFileUI

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
