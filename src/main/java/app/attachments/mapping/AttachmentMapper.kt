package app.attachments.mapping

import app.network.attachment.CreateAttachmentResponseDto
import com.branelor.attachments.provider.domain.Attachment
import app.extensions.orFalse

fun CreateAttachmentResponseDto?.toAttachment() = Attachment(
    this?.id ?: "",
    this?.presignedUrl ?: "",
    this?.publicUrl ?: "",
    this?.fileName ?: "",
    this?.mimeType ?: "",
    isFlagged = this?.isFlagged.orFalse()
)
