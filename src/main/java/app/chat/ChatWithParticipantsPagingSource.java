package app.chat;

import android.database.Cursor;

import app.chat.data.ParticipantEntity;
import app.chat.data.ParticipantsByChatThread;

import chat.ChatEntity;

import j1.a0_2;
import j1.f0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds each page in two passes: one gathers thread ids, then participants are fetched together
 * to avoid one query per chat.
 */
public final class ChatWithParticipantsPagingSource extends l1.b_2<ParticipantsByChatThread> {
    public final ChatPagingSourceFactory sourceFactory;

    public ChatWithParticipantsPagingSource(ChatPagingSourceFactory chatPagingSourceFactory, a0_2 roomDatabase, f0_2 query, String... tables) {
        super(roomDatabase, query, false, tables);
        this.sourceFactory = chatPagingSourceFactory;
    }

    @Override
    public final ArrayList k(Cursor cursor) {
        int chatThreadIdIndex = m1.b_2.b(cursor, "chatThreadId");
        int termIdIndex = m1.b_2.b(cursor, "term_id");
        int classIdIndex = m1.b_2.b(cursor, "class_id");
        int channelIndex = m1.b_2.b(cursor, "channel");
        int titleIndex = m1.b_2.b(cursor, "title");
        int attachmentCountIndex = m1.b_2.b(cursor, "attachment_count");
        int lastMessageContentIndex = m1.b_2.b(cursor, "last_message_content");
        int lastMessageSendAtIndex = m1.b_2.b(cursor, "last_message_send_at");
        int unreadMessagesIndex = m1.b_2.b(cursor, "unread_messages");
        int unreadMessagesCountIndex = m1.b_2.b(cursor, "unread_messages_count");
        int totalParticipantsIndex = m1.b_2.b(cursor, "total_participants");
        int flaggedMessageIndex = m1.b_2.b(cursor, "flagged_message");
        int flaggedIndex = m1.b_2.b(cursor, "flagged");
        int wardsIndex = m1.b_2.b(cursor, "wards");
        int sentByIndex = m1.b_2.b(cursor, "sent_by");
        // Pre-creates an empty list per thread so the batched load can fill lists by key.
        p.b_2<String, ArrayList<ParticipantEntity>> participantsByThreadId = new p.b_2<>();
        while (cursor.moveToNext()) {
            String threadId = cursor.getString(chatThreadIdIndex);
            // Duplicate thread ids share one list, so each thread's participants are fetched once.
            if (participantsByThreadId.getOrDefault(threadId, null) == null) {
                ArrayList<ParticipantEntity> participants = new ArrayList<>();
                participantsByThreadId.put(threadId, participants);
            }
        }
        // Rewinds the cursor so the second pass starts again from the first row.
        cursor.moveToPosition(-1);
        this.sourceFactory.dao.loadParticipantsByThreadIds(participantsByThreadId);
        ArrayList result = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            ChatEntity chatEntity;
            // A row whose columns are all null yields a null chat, but it still appears in the
            // result.
            if (cursor.isNull(chatThreadIdIndex) && cursor.isNull(termIdIndex) && cursor.isNull(classIdIndex) && cursor.isNull(channelIndex) && cursor.isNull(titleIndex) && cursor.isNull(attachmentCountIndex) && cursor.isNull(lastMessageContentIndex) && cursor.isNull(lastMessageSendAtIndex) && cursor.isNull(unreadMessagesIndex) && cursor.isNull(unreadMessagesCountIndex) && cursor.isNull(totalParticipantsIndex) && cursor.isNull(flaggedMessageIndex) && cursor.isNull(flaggedIndex) && cursor.isNull(wardsIndex) && cursor.isNull(sentByIndex)) {
                chatEntity = null;
            } else {
                String chatThreadId = cursor.isNull(chatThreadIdIndex) ? null : cursor.getString(chatThreadIdIndex);
                String termId = cursor.isNull(termIdIndex) ? null : cursor.getString(termIdIndex);
                String classId = cursor.isNull(classIdIndex) ? null : cursor.getString(classIdIndex);
                String channel = cursor.isNull(channelIndex) ? null : cursor.getString(channelIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                int attachmentCount = cursor.getInt(attachmentCountIndex);
                String lastMessageContent = cursor.isNull(lastMessageContentIndex) ? null : cursor.getString(lastMessageContentIndex);
                String lastMessageSendAt = cursor.isNull(lastMessageSendAtIndex) ? null : cursor.getString(lastMessageSendAtIndex);
                boolean unreadMessages = cursor.getInt(unreadMessagesIndex) != 0;
                int unreadMessagesCount = cursor.getInt(unreadMessagesCountIndex);
                int totalParticipants = cursor.getInt(totalParticipantsIndex);
                int flaggedMessage = cursor.getInt(flaggedMessageIndex);
                boolean flagged = cursor.getInt(flaggedIndex) != 0;
                String wardsJson;
                if (cursor.isNull(wardsIndex)) {
                    wardsJson = null;
                } else {
                    wardsJson = cursor.getString(wardsIndex);
                }
                List<String> wards = this.sourceFactory.dao.converters.parseStringList(wardsJson);
                String sentBy;
                if (cursor.isNull(sentByIndex)) {
                    sentBy = null;
                } else {
                    sentBy = cursor.getString(sentByIndex);
                }
                chatEntity = new ChatEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, wards, sentBy);
            }
            // Falls back to an empty list, so every entry has a non-null participant list.
            ArrayList<ParticipantEntity> participants = participantsByThreadId.getOrDefault(cursor.getString(chatThreadIdIndex), null);
            if (participants == null) {
                participants = new ArrayList<>();
            }
            result.add(new ParticipantsByChatThread(chatEntity, participants));
        }
        return result;
    }
}
