/*
 * Converts domain attachments into AttachmentModel items, mapping each one in order through the
 * given AttachmentsUIDataMapper into a presized ArrayList.
 */
package app.stream.ui

import attachments.AttachmentModel
import attachments.AttachmentsUIDataMapper
import com.branelor.attachments.provider.domain.Attachment

class AttachmentMapper(val attachmentsUIDataMapper: AttachmentsUIDataMapper) {

    fun mapAttachments(attachments: List<Attachment>): ArrayList<AttachmentModel> {
        return attachments.mapTo(ArrayList<AttachmentModel>(attachments.size)) { attachmentsUIDataMapper.map(it) }
    }
}
