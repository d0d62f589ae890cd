/*
 * Converts a possibly null chat thread response into ChatDetails for the user with the given
 * userId. Each item becomes a ChatListItem with missing values set to empty strings, zero or
 * false. Its name comes from chooseTitle, using either the custom title or the other participants'
 * names joined by commas.
 */
@file:JvmName("ChatMapperFunctions")

package app.chat.mapping

import app.chat.domain.ChatDetails
import app.chat.domain.ChatListItem
import app.chat.domain.Participant
import app.core.logging.ErrorLogger
import chat.remote.threads.ChatThreadDTO

/**
 * Maps a [ChatThreadDTO] to a [ChatDetails] domain model
 */
fun ChatThreadDTO?.toChatDetails(userId: String): ChatDetails {
    // A null receiver or null items give an empty list, a blank title and subtitle, page 0 and
    // page size 1. For example, take userId "u1", an empty customTitle and participants Ann Lee
    // (u1) and Bo Kim (u2). Then name is "Bo Kim", while participantsCount is 2, because the count
    // and the participants list keep the current user. parents gathers the wards of all
    // participants as "first last". lastMessageSender is a single space when the sender has no
    // names.
    return ChatDetails(
        listItems = this?.items?.map { item ->
            ChatListItem(
                id = item?.id.orEmpty(),
                // Kept for the stored list, which is read by class.
                classId = item?.classId.orEmpty(),
                termId = item?.termId.orEmpty(),
                channel = item?.channel.orEmpty(),
                attachmentCount = item?.attachmentCount ?: "0",
                flaggedMessageCount = item?.flaggedMessageCount ?: 0,
                title = item?.title.orEmpty(),
                description = item?.description.orEmpty(),
                type = item?.type.orEmpty(),
                name = chooseTitle(
                    item?.customTitle.orEmpty(),
                    item?.participants.orEmpty()
                        .filterNot { it.userId == userId }
                        .joinToString(",") { ParticipantNameFormatter(it) }
                ),
                createdBy = item?.ownerId.orEmpty(),
                lastMessage = item?.lastMessage?.content.orEmpty(),
                participants = item?.participants.orEmpty().map { dto ->
                    Participant(
                        avatarUrl = dto.avatarUrl.orEmpty(),
                        lastName = dto.lastName.orEmpty(),
                        firstName = dto.firstName.orEmpty(),
                        participantType = dto.participantType.orEmpty(),
                        id = dto.id.orEmpty(),
                        email = dto.email.orEmpty(),
                        userId = dto.userId.orEmpty()
                    )
                },
                lastMessageCreationDate = item?.lastMessage?.createdAt.orEmpty(),
                participantsCount = item?.participants?.size ?: 0,
                isPinned = item?.isMuted ?: false,
                unreadCount = item?.unreadCount ?: 0,
                escalated = item?.lastMessage?.flagged ?: false,
                parents = item?.participants.orEmpty().flatMap { participant ->
                    participant.wards.orEmpty()
                }.map { ward ->
                    "${ward.firstName} ${ward.lastName}"
                },
                lastMessageSender = "${item?.lastMessage?.createdBy?.firstName.orEmpty()} " +
                        "${item?.lastMessage?.createdBy?.lastName.orEmpty()}"
            )
        } ?: emptyList(),
        title = this?.title.orEmpty(),
        subtitle = this?.subtitle.orEmpty(),
        page = this?.pagination?.page?.toInt() ?: 0,
        pageSize = this?.pagination?.pageSize?.toInt() ?: 1
    )
}

/**
 * Chooses a title for a chat
 *
 * @param title The title provided by the chat configuration
 * @param participantsTitle The title generated from participant names
 * @return The chosen title
 */
fun chooseTitle(title: String, participantsTitle: String): String {
    // Both candidate titles are logged before the choice is made.
    ErrorLogger.d("Chat title = Title: $title, participantsTitle = $participantsTitle")
    // Only an empty title falls back, so a title of spaces wins: ("", "Bo Kim") gives "Bo Kim",
    // but (" ", "Bo Kim") gives " ".
    return title.takeIf { it.isNotEmpty() } ?: participantsTitle
}
