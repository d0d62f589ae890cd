/*
 * Wraps the toAttachment extension on the backend response in a class, so it can be passed around
 * as a mapper object.
 */
package app.attachments.mapping

import app.network.attachment.CreateAttachmentResponseDto
import com.branelor.attachments.provider.domain.Attachment

/** Maps the backend's created attachment to the app's attachment. */
class AttachmentMapper {
    fun map(response: CreateAttachmentResponseDto?): Attachment = response.toAttachment()
}
