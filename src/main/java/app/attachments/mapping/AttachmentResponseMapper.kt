package app.attachments.mapping

import app.network.attachment.CreateAttachmentResponse
import com.branelor.attachments.provider.domain.Attachment

/** Maps the backend's created attachment to the app's attachment. */
class AttachmentMapper {
    fun map(response: CreateAttachmentResponse?): Attachment = response.toAttachment()
}
