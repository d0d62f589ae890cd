package app.attachments.mapping

import app.network.attachment.CreateAttachmentResponse
import com.branelor.attachments.provider.domain.Attachment
import app.extensions.orFalse

fun CreateAttachmentResponse?.toAttachment() = Attachment(
    this?.id ?: "",
    this?.presigned_url ?: "",
    this?.public_url ?: "",
    this?.file_name ?: "",
    this?.mime_type ?: "",
    isFlagged = this?.isFlagged.orFalse()
)
