/*
 * Converts domain Attachment objects, one at a time or a whole list, into AttachmentModel for the
 * screens.
 */
package app.attachments

import com.branelor.attachments.provider.domain.Attachment
import javax.inject.Inject

/**
 * Maps an uploaded or received attachment to the model the screens show. The public url is the
 * one shown; the presigned url is only for uploading.
 */
class AttachmentsUIDataMapper @Inject constructor() {

    /**
     * Fields not copied here keep their defaults: createdAt is empty and isLocked is false. type,
     * title and showIcon are derived from the MIME type and name.
     */
    fun map(attachment: Attachment): AttachmentModel = AttachmentModel(
        id = attachment.id,
        name = attachment.fileName,
        url = attachment.public_url,
        mimeType = attachment.mime_type,
        isFlagged = attachment.isFlagged,
        altText = attachment.alt_text
    )

    fun map(attachments: List<Attachment>): List<AttachmentModel> = attachments.map { map(it) }
}
