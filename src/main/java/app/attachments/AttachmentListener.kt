/*
 * Lets the sheet's dialog act as a plain (String) -> Unit callback. Each typed link is wrapped in
 * a Link and handed to the dialog's view model.
 */
package app.attachments

/**
 * What the link dialog opened from the attachments sheet does with the link typed in: the sheet's
 * view model adds it to the attachment's links (up to its limit of 10).
 */
class AttachmentListener(private val dialog: AttachmentsBottomSheetDialog) : (String) -> Unit {
    override fun invoke(url: String) {
        dialog.viewModel.addLink(Link(url))
    }
}
