package app.repository

import attachments.AttachmentDetails
import attachments.AttachmentDto
import attachments.AttachmentInfo
import dq.f0_2

interface AttachmentRepository {

    /**
     * Results typed Any? leave the caller to cast the value.
     */
    suspend fun createAttachment(file: String): Any?

    suspend fun getAttachment(id: String): AttachmentDetails

    suspend fun updateAttachment(attachmentDto: AttachmentDto)

    fun cachedAttachment(id: String): CachedAttachment

    /**
     * Unlike the other lookups this is not suspending.
     */
    fun cachedAttachmentsList(id: String): f0_2

    suspend fun cacheAttachments(
        attachments: ArrayList<AttachmentDto>
    ): Any?

    suspend fun deleteAttachment(id: String)

    suspend fun saveAttachments(
        attachments: ArrayList<*>
    ): Any?

    suspend fun saveAttachment(attachmentDto: AttachmentDto): Any?

    suspend fun saveAttachmentInfo(info: AttachmentInfo): Any?

    suspend fun setAttachmentVisibility(
        attachmentId: String,
        isFlagged: Boolean
    ): Any?
}
