/*
 * Turns the student's choice into the dialog that collects the attachment; in each case the
 * callback into the view model is set before the dialog is shown, so a result always has somewhere
 * to go.
 */
package com.branelor.app.submit_assignment

import app.attachments.AttachmentsBottomSheetDialog
import app.attachments.AttachmentsUIDataMapper
import app.attachments.GoogleDriveLinkDialog
import app.submitassignment.SubmitAssignmentViewModel.AttachmentSource

/**
 * Opens what the student chose in the add-attachment options: the Google Drive link dialog, or the
 * attachments sheet with its image editor (take a photo) or its file picker (a photo or a PDF).
 * The link, or the file once the sheet has uploaded it, joins the submission.
 */
fun SubmitAssignmentFragment.openAttachmentSource(source: AttachmentSource?) {
    when (source) {
        null -> Unit
        AttachmentSource.DRIVE -> GoogleDriveLinkDialog().apply { onUrlSelected = viewModel::addLink }
            .show(childFragmentManager, GoogleDriveLinkDialog::class.java.simpleName)
        else -> {
            // A null result is ignored; an uploaded file is mapped to an attachment model before
            // it is added.
            AttachmentsBottomSheetDialog.show(childFragmentManager, sectionName = "assignments",
                attachmentListener = { it?.let { uploaded -> viewModel.addAttachment(AttachmentsUIDataMapper().map(uploaded)) } })
            // Running the pending add now lets the sheet be found and its camera or file row
            // clicked for the student right away.
            childFragmentManager.executePendingTransactions()
            val sheet = childFragmentManager.findFragmentByTag("javaClass") as AttachmentsBottomSheetDialog
            (if (source == AttachmentSource.CAMERA) sheet.binding.llAddImage else sheet.binding.llAddDocument).performClick()
        }
    }
}
