/*
 * Converts chat data between server DTOs, domain models and local entities. toPage, toConversation
 * and toMessageFromDto turn server responses into domain objects, and each routes participants
 * through toParticipantDomain, which also builds a wards text. toMessageEntity and
 * toParticipantEntity flatten domain objects into stored rows, while toMessageResponse and
 * toParticipantFromEntity rebuild domain objects from those rows. Most missing values become empty
 * strings, zero, false or empty lists rather than null. The class keeps no state, so its methods
 * can be called in any order.
 */
package app.chat.mapping2

import chat.remote.models.ChatThreadMessagesDTO
import chat.remote.models.MessageDTO
import chat.remote.models.ParticipantDTO
import chat.thread.Association
import chat.thread.ChatThread
import chat.thread.ChatThreadMessagesList
import chat.thread.Message
import chat.thread.ReadReceipt
import chat.thread.ResourceType
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import extensions.orFalse
import extensions.orZero
import chat.participant.Participant
import threads.ChatThreadDTO
import app.chat.data.AssociationEntity
import app.chat.data.AttachmentEntity
import app.chat.data.FlagDetailsEntity
import app.chat.data.MessageAndParticipant
import app.chat.data.MessageEntity
import app.chat.data.ParticipantEntity

/**
 * Holds no fields, so each result depends only on the arguments passed in.
 */
class ChatMapper {
    /**
     * A null page still yields a usable result: no messages, empty tokens, totalCount 0 and
     * totalPages 1.
     */
    fun toPage(page: ChatThreadMessagesDTO?): ChatThreadMessagesList {
        return ChatThreadMessagesList(
            messages = page?.messages?.map { toMessageFromDto(it) } ?: emptyList(),
            nextPageToken = page?.nextPageToken ?: "",
            previousPageToken = page?.previousPageToken ?: "",
            totalCount = page?.pageInfo?.totalCount?.toInt() ?: 0,
            totalPages = page?.pageInfo?.totalPages?.toInt() ?: 1,
            participants = page?.participants?.map {
                // The participant list is passed as empty here, so a page participant's wards text
                // comes only from its own wards list.
                toParticipantDomain(it, emptyList())
            } ?: emptyList()
        )
    }

    /**
     * A null DTO still produces a Message whose fields are all empty or default.
     */
    fun toMessageFromDto(msgDto: MessageDTO?): Message {
        // This message-level flag is copied onto every attachment, so each attachment's flag
        // matches the message's flag.
        val isFlagged = msgDto?.isFlagged.orFalse()
        // status is always set to 3 for server messages, while toMessageResponse restores the
        // status saved in the row.
        return Message(
            id = msgDto?.id ?: "",
            deliveryId = msgDto?.deliveryId ?: "",
            chatThreadId = msgDto?.chatThreadId ?: "",
            createdAt = msgDto?.createdAt ?: "",
            createdBy = toParticipantDomain(msgDto?.createdBy, emptyList()),
            association = Association(
                id = msgDto?.association?.id ?: "",
                title = msgDto?.association?.text ?: "",
                type = runCatching {
                    // A missing type falls back to the unspecified name; an unknown one such as
                    // "foo" makes valueOf throw, runCatching catches it and the default
                    // RESOURCE_TYPE_UNSPECIFIED is used.
                    ResourceType.valueOf(msgDto?.association?.type ?: "RESOURCE_TYPE_UNSPECIFIED")
                }.getOrDefault(ResourceType.RESOURCE_TYPE_UNSPECIFIED)
            ),
            messageAttachments = msgDto?.attachments?.map {
                // Null attachments or fields become empty strings rather than being skipped, so
                // the list keeps its original length.
                MessageAttachment(it?.id.orEmpty(), it?.altText.orEmpty(), it?.fileName.orEmpty(), it?.mimeType.orEmpty(),
                    it?.url.orEmpty(), isFlagged)
            } ?: emptyList(),
            content = msgDto?.content ?: "",
            readReceipts = msgDto?.readReceipts?.map { receipt ->
                ReadReceipt(
                    participant = toParticipantDomain(receipt?.participant, emptyList()),
                    readAt = receipt?.readAt.orEmpty()
                )
            } ?: emptyList(),
            status = 3,
            isFlagged = isFlagged,
            flagDetails = msgDto?.flagDetails
        )
    }

    /**
     * participants is read only in the guardian branch, to find whose guardian this node is.
     */
    fun toParticipantDomain(
        node: ParticipantDTO?,
        participants: List<ParticipantDTO>?
    ): Participant {
        // The node's own wards take priority, a guardian search comes next, and every other case
        // gives an empty string.
        val wardsString = when {
            // Wards are joined with joinToString's default ", ", so Ana Lee and Bo Kim become "Ana
            // Lee, Bo Kim".
            !node?.wards.isNullOrEmpty() -> {
                node.wards.joinToString { "${it.firstName} ${it.lastName}" }
            }
            // Both the enum-style and the lowercase spelling of the guardian type are accepted.
            node?.participantType == "PARTICIPANT_TYPE_GUARDIAN" ||
                    node?.participantType == "guardian" -> {
                // Keeps participants whose guardians include this node's id; a null or empty
                // result gives "". Calls made within this class pass an empty list, so for them
                // this branch yields "".
                participants
                    ?.filter { par ->
                        par.guardians.orEmpty().any { it.id == node.id }
                    }
                    ?.takeIf { it.isNotEmpty() }
                    ?.joinToString(
                        transform = { userName -> userName.firstName + " " + userName.lastName }
                    )
                    ?: ""
            }
            else -> ""
        }
        // Guardians are mapped back through toParticipantDomain with an empty list, so their own
        // wards text comes only from their wards field.
        return Participant(
            id = node?.id ?: "",
            userId = node?.userId ?: "",
            firstName = node?.firstName ?: "",
            lastName = node?.lastName ?: "",
            avatarUrl = node?.avatarUrl ?: "",
            email = node?.email ?: "",
            participantType = node?.participantType ?: "",
            guardians = node?.guardians?.map { guardian ->
                guardian.toParticipantFromNode(this)
            } ?: emptyList(),
            wards = wardsString
        )
    }

    /**
     * A null lastMessage still becomes a Message with empty fields, so lastMessageSent is never
     * null.
     */
    fun toConversation(dto: ChatThreadDTO?): ChatThread {
        return ChatThread(
            id = dto?.id ?: "",
            termId = dto?.termId ?: "",
            classId = dto?.classId ?: "",
            channel = dto?.channel ?: "",
            title = dto?.title ?: "",
            attachmentCount = dto?.attachmentCount ?: "",
            lastMessageSent = toMessageFromDto(dto?.lastMessage),
            participants = dto?.participants?.map {
                toParticipantDomain(it, emptyList())
            } ?: emptyList(),
            unreadMessages = dto?.unreadMessages.orFalse(),
            unreadMessagesCount = dto?.unreadMessagesCount.orZero(),
            totalParticipants = dto?.totalParticipants.orZero(),
            flaggedMessageCount = dto?.flaggedMessageCount.orZero()
        )
    }

        /**
         * Rebuilds a domain Message from a stored row, reversing toMessageEntity: backendId
         * becomes id and messageId becomes deliveryId. An empty association type makes valueOf
         * throw, which falls back to RESOURCE_TYPE_UNSPECIFIED. flagDetails is always a new object
         * here, even when no flag was stored.
         */
        fun toMessageResponse(res: MessageAndParticipant?): Message {
            return Message(
                id = res?.message?.backendId ?: "",
                deliveryId = res?.message?.messageId ?: "",
                chatThreadId = res?.message?.chatThreadId ?: "",
                createdAt = res?.message?.createdAt ?: "",
                createdBy = res?.participant.toParticipantFromEntity(),
                association = Association(
                    id = res?.message?.association?.id ?: "",
                    title = res?.message?.association?.title ?: "",
                    type = runCatching { ResourceType.valueOf(res?.message?.association?.type ?: "") }
                        .getOrDefault(ResourceType.RESOURCE_TYPE_UNSPECIFIED)
                ),
                messageAttachments = res?.message?.attachments?.map {
                    // Unlike toMessageFromDto, each attachment keeps the flag stored with it.
                    MessageAttachment(it.id, it.altText, it.fileName, it.mimeType, it.url, it.isFlagged)
                } ?: emptyList(),
                content = res?.message?.content ?: "",
                status = res?.message?.status.orZero(),
                isFlagged = res?.message?.isFlagged.orFalse(),
                flagDetails = FlagDetailsDTO(
                    null,
                    messageFlagId = res?.message?.flagId ?: "",
                    status = res?.message?.flagDetailsEntity?.status,
                    resolvedAt = res?.message?.flagDetailsEntity?.resolvedAt,
                    resolutionType = res?.message?.flagDetailsEntity?.resolutionType
                )
            )
        }

        /**
         * Lets toParticipantDomain map nested guardians by calling back into the given mapper with
         * an empty participant list.
         */
        fun ParticipantDTO?.toParticipantFromNode(
            mapper: ChatMapper
        ): Participant = mapper.toParticipantDomain(this, emptyList())

        /**
         * Only the creator's userId is stored, not the full participant, and readReceipts are
         * dropped. A null flagDetails is stored as empty strings.
         */
        fun toMessageEntity(response: Message): MessageEntity {
            return MessageEntity(
                id = 0,
                messageId = response.deliveryId.ifEmpty {
                    response.id
                },
                backendId = response.id,
                chatThreadId = response.chatThreadId,
                content = response.content,
                createdAt = response.createdAt,
                attachments = response.messageAttachments.map {
                    // Copies each attachment field one to one, keeping each attachment's own flag.
                    AttachmentEntity(
                        id = it.id,
                        altText = it.altText,
                        fileName = it.fileName,
                        mimeType = it.mimeType,
                        url = it.url,
                        isFlagged = it.isFlagged
                    )
                },
                association = response.association.let {
                    // Stores the enum name so that toMessageResponse can parse it back with
                    // valueOf.
                    AssociationEntity(it.id, it.title, it.type.name)
                },
                status = response.status,
                createdBy = response.createdBy.userId,
                isFlagged = response.isFlagged,
                flagId = response.flagDetails?.messageFlagId.orEmpty(),
                flagDetailsEntity = FlagDetailsEntity(
                    status = response.flagDetails?.status.orEmpty(),
                    messageFlagId = response.flagDetails?.messageFlagId.orEmpty(),
                    resolvedAt = response.flagDetails?.resolvedAt.orEmpty(),
                    resolutionType = response.flagDetails?.resolutionType.orEmpty()
                )
            )
        }

        /**
         * Existing wards text wins; otherwise it is derived only when the type is exactly
         * "PARTICIPANT_TYPE_GUARDIAN", so the lowercase "guardian" accepted by toParticipantDomain
         * is not matched here.
         */
        fun toParticipantEntity(participant: Participant, participants: List<Participant>): ParticipantEntity {
            // If this participant is a guardian, find all wards (participants) who have this guardian as their guardian
            val wards = participant.wards
                .takeIf { it.isNotEmpty() }
                ?: if (participant.participantType == "PARTICIPANT_TYPE_GUARDIAN") {
                    // Find all participants (potential wards) who have this participant as their guardian
                    val guardianOf = participants.filter { other ->
                        other.guardians.any { it.id == participant.id }
                    }
                    // If the participants list holds Ana Lee and Bo Kim, both with this guardian's
                    // id, wards becomes "Ana Lee, Bo Kim".
                    if (guardianOf.isNotEmpty()) {
                        // This joins "first last" names as in toParticipantDomain.
                        guardianOf.joinToString { "${it.firstName} ${it.lastName}" }
                    } else ""
                } else ""
            // Guardians are not stored, so a participant read back with toParticipantFromEntity
            // has an empty guardians list.
            return ParticipantEntity(
                id = participant.id,
                firstName = participant.firstName,
                lastName = participant.lastName,
                email = participant.email,
                avatarUrl = participant.avatarUrl,
                type = participant.participantType,
                userId = participant.userId,
                wards = wards
            )
        }

        /**
         * A null entity yields a Participant with all fields empty and no guardians.
         */
        fun ParticipantEntity?.toParticipantFromEntity(): Participant {
            return Participant(
                id = this?.id ?: "",
                userId = this?.userId ?: "",
                firstName = this?.firstName ?: "",
                lastName = this?.lastName ?: "",
                avatarUrl = this?.avatarUrl ?: "",
                email = this?.email ?: "",
                participantType = this?.type ?: "",
                guardians = emptyList(),
                wards = this?.wards ?: ""
            )
        }
}
