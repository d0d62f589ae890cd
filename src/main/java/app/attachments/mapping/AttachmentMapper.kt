/*
 * Converts a possibly null attachment creation response into an Attachment, using empty strings
 * for missing fields and false for a missing flag.
 */
package app.attachments.mapping

import app.network.attachment.CreateAttachmentResponseDto
import com.branelor.attachments.provider.domain.Attachment
import app.extensions.orFalse

fun CreateAttachmentResponseDto?.toAttachment() = Attachment(
    this?.id ?: "",
    this?.presigned_url ?: "",
    this?.public_url ?: "",
    this?.file_name ?: "",
    this?.mime_type ?: "",
    isFlagged = this?.isFlagged.orFalse()
)
