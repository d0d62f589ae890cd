/*
 * Turns one page of chat rows into chat-plus-participants objects for the paging library. Paging
 * and invalidation on the three tables passed in come from Room's limit/offset data source.
 * convertRows reads the cursor twice. The first pass gathers the page's distinct thread ids into a
 * map of empty lists, and ChatDaoImpl.loadParticipantsByThreadIds then fills those lists with
 * batched queries. The second pass builds each chat and pairs it with its list, so participants
 * are loaded once per page, not once per row.
 */
package app.chat;

import android.database.Cursor;

import app.chat.data.ParticipantEntity;
import app.chat.data.ParticipantsByChatThread;
import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;

import chat.ChatEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

public final class ChatWithParticipantsPagingSource extends androidx.room.paging.LimitOffsetDataSource<ParticipantsByChatThread> {
    /**
     * Gives access to the DAO, for the batched participant load and the wards converter.
     */
    public final ChatPagingSourceFactory sourceFactory;

    public ChatWithParticipantsPagingSource(ChatPagingSourceFactory chatPagingSourceFactory, RoomDatabase roomDatabase, RoomSQLiteQuery query, String... tables) {
        // The false argument means the count and page queries are not wrapped in one transaction.
        super(roomDatabase, query, false, tables);
        this.sourceFactory = chatPagingSourceFactory;
    }

    @Override
    public final List<ParticipantsByChatThread> convertRows(Cursor cursor) {
        // Indices are resolved by name once per page, before either pass.
        int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatThreadId");
        int termIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "term_id");
        int classIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "class_id");
        int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
        int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        int attachmentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_count");
        int lastMessageContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content");
        int lastMessageSendAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_send_at");
        int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages");
        int unreadMessagesCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages_count");
        int totalParticipantsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_participants");
        int flaggedMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged_message");
        int flaggedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flagged");
        int wardsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wards");
        int sentByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sent_by");
        ArrayMap<String, ArrayList<ParticipantEntity>> participantsByThreadId = new ArrayMap<>();
        // First pass: a thread id seen on several rows gets a single list, so the batch query
        // binds each id only once.
        while (cursor.moveToNext()) {
            String threadId = cursor.getString(chatThreadIdIndex);
            if (participantsByThreadId.getOrDefault(threadId, null) == null) {
                ArrayList<ParticipantEntity> participants = new ArrayList<>();
                participantsByThreadId.put(threadId, participants);
            }
        }
        // Rewinds to before the first row so the second pass sees every row again. Without it,
        // moveToNext would return false at once and the page would come back empty.
        cursor.moveToPosition(-1);
        // Fills the lists in place; the map keeps the same list objects, so the second pass reads
        // the loaded participants.
        this.sourceFactory.dao.loadParticipantsByThreadIds(participantsByThreadId);
        // Sized to the cursor's row count, since exactly one result is added per row.
        ArrayList result = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            ChatEntity chatEntity;
            // A row with every column NULL maps to a null chat, but it still gets a participant
            // list.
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
                // A NULL wards column is passed to parseStringList as null.
                List<String> wards = this.sourceFactory.dao.converters.parseStringList(wardsJson);
                String sentBy;
                if (cursor.isNull(sentByIndex)) {
                    sentBy = null;
                } else {
                    sentBy = cursor.getString(sentByIndex);
                }
                chatEntity = new ChatEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, wards, sentBy);
            }
            // Falls back to an empty list, so every result holds a non-null participant list even
            // when the lookup finds none.
            ArrayList<ParticipantEntity> participants = participantsByThreadId.getOrDefault(cursor.getString(chatThreadIdIndex), null);
            if (participants == null) {
                participants = new ArrayList<>();
            }
            result.add(new ParticipantsByChatThread(chatEntity, participants));
        }
        return result;
    }
}
