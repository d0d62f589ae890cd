/*
 * Converts between chat-layer models (threads, participants, messages, attachments, stored message
 * entities) and the UI models of the thread screens, and turns a UI message back into a domain
 * Message. participantTypeToResId turns participant type strings into role string resource ids for
 * display, and messageUiToDomain turns those ids back into type strings, so the two mappings must
 * stay in step. The class holds no state.
 */
package app.rooms.messages

import com.branelor.agwsria.R
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import com.branelor.chat.message_thread.provider.repository.remote.models.Reporter
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import app.attachments.AttachmentModel
import com.branelor.rooms.message_thread.ui.models.FlagDetailsUI
import com.branelor.rooms.message_thread.ui.models.ParticipantUI
import com.branelor.rooms.message_thread.ui.models.ReporterUI
import chat.participant.Participant
import chat.thread.ChatThread
import app.chat.data.MessageEntity
import chat.thread.Message

/**
 * Maps chat models to UI models and back.
 */
class MessageThreadMapper {

    /**
     * Keeps only the thread id and its participants. Each participant type becomes a role resource
     * id; for example, "PARTICIPANT_TYPE_STAFF" becomes R.string.staff_type.
     */
    fun toThreadUI(
        chatThread: ChatThread
    ) = ThreadUI(
        id = chatThread.id,
        participants = chatThread.participants.map {
            ParticipantUI(
                id = it.id,
                firstName = it.firstName,
                lastName = it.lastName,
                avatarUrl = it.avatarUrl,
                role = participantTypeToResId(type = it.type)
            )
        }
    )

    /**
     * Maps an attachment from the attachments provider. No createdAt or altText is passed here, so
     * AttachmentModel's defaults apply to them.
     */
    fun attachmentToUi(attachment: Attachment) = AttachmentModel(
        id = attachment.id,
        name = attachment.fileName,
        url = attachment.public_url,
        mimeType = attachment.mime_type,
        isFlagged = attachment.isFlagged
    )

    /**
     * createdAt comes from the caller; messageToUi passes the owning message's creation time for
     * every attachment.
     */
    fun messageAttachmentToUi(attachment: MessageAttachment, createdAt: String) = AttachmentModel(
        id = attachment.id,
        name = attachment.fileName,
        url = attachment.url,
        mimeType = attachment.mimeType,
        createdAt = createdAt,
        isFlagged = attachment.isFlagged,
        altText = attachment.altText
    )

    /**
     * Rebuilds a domain Message from its UI model, reversing messageToUi. The sender's role
     * resource id becomes a participant type string again, and an attachment with a null url gets
     * an empty one.
     */
    fun messageUiToDomain(message: MessageUI) = Message(
        id = message.id,
        deliveryId = message.deliveryId,
        chatThreadId = message.chatThreadId,
        createdAt = message.createdAt,
        createdBy = message.run {
            Participant(
                id = createdBy.id,
                userId = createdBy.userId,
                firstName = createdBy.firstName,
                lastName = createdBy.lastName,
                avatarUrl = createdBy.avatarUrl,
                email = createdBy.email,
                participantType = when (createdBy.role) {
                    // Any role id other than the three known ones falls back to the student type,
                    // matching the student default in participantTypeToResId. A participant typed
                    // "staff" therefore comes back as "PARTICIPANT_TYPE_STAFF".
                    R.string.student_type -> "PARTICIPANT_TYPE_STUDENT"
                    R.string.staff_type -> "PARTICIPANT_TYPE_STAFF"
                    R.string.guardian_type -> "PARTICIPANT_TYPE_GUARDIAN"
                    else -> "PARTICIPANT_TYPE_STUDENT"
                },
                wards = createdBy.wards
            )
        },
        messageAttachments = message.messageAttachments.map { attachment ->
            MessageAttachment(
                id = attachment.id,
                fileName = attachment.name,
                url = attachment.url.orEmpty(),
                mimeType = attachment.mimeType,
                altText = attachment.altText,
                isFlagged = attachment.isFlagged
            )
        },
        content = message.content,
        status = message.status,
        isFlagged = message.isFlagged,
        flagDetails = message.run {
            // The UI message always carries flag details, since messageToUi puts in empty ones
            // when there are none. So the domain message always gets a FlagDetailsDTO, even when
            // it is not flagged.
            FlagDetailsDTO(
                reportedBy = Reporter(
                    firstName = flagDetails.reportedBy.firstName,
                    friendlyId = flagDetails.reportedBy.friendlyId,
                    id = flagDetails.reportedBy.id,
                    lastName = flagDetails.reportedBy.lastName,
                    userId = flagDetails.reportedBy.userId
                ),
                status = flagDetails.status,
                messageFlagId = flagDetails.messageFlagId,
                resolvedAt = flagDetails.resolvedAt,
                resolutionType = flagDetails.resolutionType
            )
        }
    )

    /**
     * Builds the UI model of a stored or received message; a message without flag details gets
     * empty (unresolved) ones.
     */
    fun messageToUi(message: Message) = MessageUI(
        id = message.id,
        deliveryId = message.deliveryId,
        chatThreadId = message.chatThreadId,
        createdAt = message.createdAt,
        createdBy = toRecipientUi(message.createdBy),
        messageAttachments = message.messageAttachments.map {
            messageAttachmentToUi(it, message.createdAt)
        },
        content = message.content,
        status = message.status,
        isFlagged = message.isFlagged,
        flagDetails = message.flagDetails?.let { details ->
            FlagDetailsUI(
                reportedBy = details.reportedBy?.let {
                    // A missing reporter becomes an empty ReporterUI. Missing status, resolvedAt
                    // and resolutionType become empty strings, so the UI sees no nulls in these
                    // fields; messageFlagId passes through unchanged.
                    ReporterUI(it.firstName, it.friendlyId, it.id, it.lastName, it.userId)
                } ?: ReporterUI(),
                status = details.status.orEmpty(),
                messageFlagId = details.messageFlagId,
                resolvedAt = details.resolvedAt.orEmpty(),
                resolutionType = details.resolutionType.orEmpty()
            )
        } ?: FlagDetailsUI()
    )

    /**
     * Builds the UI model of a stored message. The store keeps only the sender's user id, so the
     * sender carries just that until the thread's participants fill it in.
     */
    fun entityToUi(entity: MessageEntity) = MessageUI(
        id = entity.backendId,
        deliveryId = entity.messageId,
        chatThreadId = entity.chatThreadId,
        createdAt = entity.createdAt,
        createdBy = RecipientUI(userId = entity.createdBy),
        messageAttachments = entity.attachments.map {
            // Attachments are rebuilt from the stored rows, and each is stamped with the message's
            // creation time.
            AttachmentModel(
                id = it.id,
                name = it.fileName,
                url = it.url,
                mimeType = it.mimeType,
                createdAt = entity.createdAt,
                isFlagged = it.isFlagged,
                altText = it.altText
            )
        },
        content = entity.content,
        status = entity.status,
        isFlagged = entity.isFlagged,
        flagDetails = entity.flagDetailsEntity?.let {
            // The flag id stored in the details wins; when it is empty, the entity's own flagId is
            // used. With no details stored, only that flagId is kept.
            FlagDetailsUI(
                status = it.status,
                messageFlagId = it.messageFlagId.ifEmpty { entity.flagId },
                resolvedAt = it.resolvedAt,
                resolutionType = it.resolutionType
            )
        } ?: FlagDetailsUI(messageFlagId = entity.flagId)
    )

    /**
     * Both "PARTICIPANT_TYPE_STAFF" and "staff" map to staff. A guardian type maps to guardian,
     * and any other string, including an unknown one, maps to student.
     */
    private fun participantTypeToResId(type: String): Int {
        val resId: Int = when (type) {
            "PARTICIPANT_TYPE_GUARDIAN" -> R.string.guardian_type
            "PARTICIPANT_TYPE_STAFF" -> R.string.staff_type
            "staff" -> R.string.staff_type
            else -> R.string.student_type
        }
        return resId
    }

    /**
     * Used by messageToUi for senders and by MembersFlowCollector for the member list. The role id
     * set here is the value RecipientRoleOrder sorts on.
     */
    fun toRecipientUi(participant: Participant) = RecipientUI(
        id = participant.id,
        firstName = participant.firstName,
        lastName = participant.lastName,
        avatarUrl = participant.avatarUrl,
        role = participantTypeToResId(participant.type),
        email = participant.email,
        userId = participant.userId,
        wards = participant.wards
    )
}
