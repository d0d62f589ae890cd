package app.posts.paging

import app.attachments.AttachmentModel
import app.stream.ui.AttachmentMapper

/** Builds the attachment of a link that a post gives as a plain URL. */
object LinkAttachmentFactory {
    /** A link attachment named by its URL; its title is looked up from the page later. */
    fun fromUrl(url: String): AttachmentModel =
        AttachmentModel(id = url, name = url, url = url, type = AttachmentModel.TYPE_LINK)
}

/** The factory of link attachments that the stream's mapping uses beside [AttachmentMapper]. */
val AttachmentMapper.attachmentFactory: LinkAttachmentFactory
    get() = LinkAttachmentFactory
