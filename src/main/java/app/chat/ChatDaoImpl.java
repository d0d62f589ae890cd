/*
 * Implements the chat store on a Room database: it writes chats, participants and thread-to-user
 * links with prepared insert statements, deletes and reads chats, and loads the participants of
 * many threads in batches. The suspending writes each wrap a callable from this package that opens
 * its own transaction. remove and getConfig run on the calling thread and assert they are not
 * inside a suspending transaction. The paging path hands a bound query to ChatPagingSourceFactory,
 * whose data sources call back into loadParticipantsByThreadIds to fill each page. The converters
 * field is shared: wards are written through its Gson and read back through its parseStringList.
 */
package app.chat;

import android.database.Cursor;

import app.chat.data.ParticipantEntity;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import app.chat.data.ParticipantChatThreadCrossRef;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.Set;

import chat.ChatEntity;


import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChatDaoImpl implements LocalStore {
    /**
     * Inserts thread-to-user link rows; InsertParticipantsCallable uses it behind loadAll.
     */
    public final CrossRefInsertAdapter participantCrossRefInsertAdapter;
    /**
     * Inserts participant rows; merge uses it together with chatInsertAdapter inside one
     * transaction.
     */
    public final ParticipantInsertAdapter participantInsertAdapter;
    /**
     * Shared delete statement reused by remove; each use must acquire it and then release it.
     */
    public final ChatDeleteAdapter deleteChatsAdapter;
    /**
     * Built in the constructor as an anonymous adapter because its bind reaches into this
     * instance's converters.
     */
    public final EntityInsertionAdapter chatInsertAdapter;
    public final StringListConverter converters = new StringListConverter();

    /**
     * Also read by the callables and the paging factory to open transactions and queries.
     */
    public final RoomDatabase database;

    public ChatDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.chatInsertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // A row that conflicts on a unique key is replaced, so saving a chat again
                // overwrites every column, including counts and flags.
                return "INSERT OR REPLACE INTO `chats` (`chatThreadId`,`term_id`,`class_id`,`channel`,`title`,`attachment_count`,`last_message_content`,`last_message_send_at`,`unread_messages`,`unread_messages_count`,`total_participants`,`flagged_message`,`flagged`,`wards`,`sent_by`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                ChatEntity chatEntity = (ChatEntity) entity;
                String chatThreadId = chatEntity.getId();
                if (chatThreadId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chatThreadId);
                }
                String termId = chatEntity.termId;
                if (termId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, termId);
                }
                String classId = chatEntity.classId;
                if (classId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, classId);
                }
                String channel = chatEntity.channel;
                if (channel == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, channel);
                }
                String title = chatEntity.title;
                if (title == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, title);
                }
                statement.bindLong(6, (long) chatEntity.attachmentCount);
                String lastMessageContent = chatEntity.getLastMessage();
                if (lastMessageContent == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, lastMessageContent);
                }
                String lastMessageSendAt = chatEntity.getSentAt();
                if (lastMessageSendAt == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, lastMessageSendAt);
                }
                // Booleans are stored as 1 or 0; getConfig and the paging source read any nonzero
                // value as true.
                statement.bindLong(9, chatEntity.unreadMessages ? 1 : 0);
                statement.bindLong(10, (long) chatEntity.unreadMessagesCount);
                statement.bindLong(11, (long) chatEntity.totalParticipants);
                statement.bindLong(12, (long) chatEntity.flaggedMessage);
                statement.bindLong(13, chatEntity.isFlagged() ? (long) 1 : 0);
                // The wards list becomes JSON text through the converters' Gson and is bound with
                // bindString, with no NULL branch unlike the other text columns.
                String wardsJson = ChatDaoImpl.this.converters.getGson().toJson(chatEntity.wards);
                statement.bindString(14, wardsJson);
                String sentBy = chatEntity.sentBy;
                if (sentBy == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, sentBy);
                }
            }
        };
        // The other three adapters are separate classes that need only the database.
        this.participantCrossRefInsertAdapter = new CrossRefInsertAdapter(roomDatabase);
        this.participantInsertAdapter = new ParticipantInsertAdapter(roomDatabase);
        this.deleteChatsAdapter = new ChatDeleteAdapter(roomDatabase);
    }

    @Override
    public final Object merge(List<ChatEntity> chats, List<ParticipantEntity> participants, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertChatsAndParticipantsCallable(this, chats, participants), continuation);
    }

    @Override
    public final ChatPagingSourceFactory getSubscription(String classId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from chats where class_id = ? ORDER BY last_message_send_at DESC", 1);
        if (classId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, classId);
        }
        return new ChatPagingSourceFactory(this, query);
    }

    @Override
    public final void remove(String classId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteChatsAdapter.acquire();
        if (classId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, classId);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteChatsAdapter.release(statement);
        }
    }

    /**
     * Fills the lists already held in the map, in place, with the participants linked to each
     * key's thread. A key whose value is null has its rows skipped. An empty map returns without
     * running a query.
     */
    public final void loadParticipantsByThreadIds(ArrayMap<String, ArrayList<ParticipantEntity>> participantsByThreadId) {
        Set<String> threadIds = participantsByThreadId.keySet();
        if (!threadIds.isEmpty()) {
            // Query in chunks of 999 to stay under SQLite's bound-argument limit.
            if (participantsByThreadId.size() > 999) {
                // Example: 2100 keys become two recursive calls of 999 and one call of 102 after
                // the loop. Each batch holds the original map's list objects, so the results land
                // in the caller's map.
                ArrayMap<String, ArrayList<ParticipantEntity>> batch = new ArrayMap<>(999);
                int count = participantsByThreadId.size();
                int index = 0;
                int batchSize = 0;
                while (index < count) {
                    batch.put(participantsByThreadId.keyAt(index), participantsByThreadId.valueAt(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        loadParticipantsByThreadIds(batch);
                        batch = new ArrayMap<>(999);
                        batchSize = 0;
                    }
                }
                if (batchSize > 0) {
                    loadParticipantsByThreadIds(batch);
                    return;
                }
                return;
            }
            // Selects participant columns 0 to 7 and the junction's thread id as column 8. It
            // joins links to participants on userId and builds an IN list with one placeholder per
            // key.
            StringBuilder sql = StringUtil.newStringBuilder().append("SELECT `ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
            int size = threadIds.size();
            StringUtil.appendPlaceholders(sql, size);
            sql.append(")");
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), size + 0);
            // Placeholders are bound from 1 in the key set's iteration order. A null key binds
            // NULL, which IN never matches, so that key's list stays empty.
            Iterator iterator = threadIds.iterator();
            int argIndex = 1;
            while (true) {
                Iterator keyIterator = iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String threadId = (String) keyIterator.next();
                if (threadId == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, threadId);
                }
                argIndex++;
            }
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                while (cursor.moveToNext()) {
                    // Column 8 routes each row to its thread's list. A participant linked to two
                    // requested threads is added to both, and rows whose thread has no list are
                    // skipped.
                    ArrayList<ParticipantEntity> participants = participantsByThreadId.getOrDefault(cursor.getString(8), null);
                    if (participants != null) {
                        String wards = null;
                        String participantId = cursor.isNull(0) ? null : cursor.getString(0);
                        String firstName = cursor.isNull(1) ? null : cursor.getString(1);
                        String lastName = cursor.isNull(2) ? null : cursor.getString(2);
                        String email = cursor.isNull(3) ? null : cursor.getString(3);
                        String avatarUrl = cursor.isNull(4) ? null : cursor.getString(4);
                        String type = cursor.isNull(5) ? null : cursor.getString(5);
                        String userId = cursor.isNull(6) ? null : cursor.getString(6);
                        // Participant wards stay a raw string here; unlike chat wards, they are
                        // not parsed.
                        if (!cursor.isNull(7)) {
                            wards = cursor.getString(7);
                        }
                        participants.add(new ParticipantEntity(participantId, firstName, lastName, email, avatarUrl, type, userId, wards));
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    @Override
    public final Object save(ChatEntity chatEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertChatCallable(this, chatEntity), continuation);
    }

    @Override
    public final ChatEntity getConfig(String threadId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from chats where chatThreadId = ?", 1);
        if (threadId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, threadId);
        }
        this.database.assertNotSuspendingTransaction();
        String sentBy = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Columns are looked up by name, so the mapping does not depend on the table's column
            // order, and a missing column throws.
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
            ChatEntity chatEntity = null;
            if (cursor.moveToFirst()) {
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
                String wardsJson = cursor.isNull(wardsIndex) ? null : cursor.getString(wardsIndex);
                // parseStringList receives null when the wards column is NULL.
                List<String> wards = this.converters.parseStringList(wardsJson);
                if (!cursor.isNull(sentByIndex)) {
                    sentBy = cursor.getString(sentByIndex);
                }
                chatEntity = new ChatEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, wards, sentBy);
            }
            return chatEntity;
        } finally {
            // The cursor is closed and the pooled query released in finally, so both happen even
            // when mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Object loadAll(List<ParticipantChatThreadCrossRef> participants, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertParticipantsCallable(this, participants), continuation);
    }
}
