package app.chat;

import android.database.Cursor;

import app.chat.data.ParticipantEntity;

import aq.y0;

import chat.ChatEntity;

import dq.r0_2;

import j1.a0_2;
import j1.f0_2;
import j1.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes and reads chats and their participants; each write runs inside one database transaction.
 */
public final class ChatDaoImpl implements LocalStore {
    public final CrossRefInsertAdapter participantCrossRefInsertAdapter;
    public final ParticipantInsertAdapter participantInsertAdapter;
    public final ChatDeleteAdapter deleteChatsAdapter;
    public final l_2 chatInsertAdapter;
    public final StringListConverter converters = new StringListConverter();

    public final a0_2 database;

    public ChatDaoImpl(a0_2 roomDatabase) {
        this.database = roomDatabase;
        // Column order in the SQL fixes the bind indices below; adding or moving a column means
        // renumbering every bind.
        this.chatInsertAdapter = new l_2(roomDatabase) {
            @Override
            public final String b() {
                return "INSERT OR REPLACE INTO `chats` (`chatThreadId`,`term_id`,`class_id`,`channel`,`title`,`attachment_count`,`last_message_content`,`last_message_send_at`,`unread_messages`,`unread_messages_count`,`total_participants`,`flagged_message`,`flagged`,`wards`,`sent_by`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(p1.f_2 statement, Object entity) {
                ChatEntity chatEntity = (ChatEntity) entity;
                String chatThreadId = chatEntity.chatThreadId;
                if (chatThreadId == null) {
                    statement.f0(1);
                } else {
                    statement.o(1, chatThreadId);
                }
                String termId = chatEntity.termId;
                if (termId == null) {
                    statement.f0(2);
                } else {
                    statement.o(2, termId);
                }
                String classId = chatEntity.classId;
                if (classId == null) {
                    statement.f0(3);
                } else {
                    statement.o(3, classId);
                }
                String channel = chatEntity.channel;
                if (channel == null) {
                    statement.f0(4);
                } else {
                    statement.o(4, channel);
                }
                String title = chatEntity.title;
                if (title == null) {
                    statement.f0(5);
                } else {
                    statement.o(5, title);
                }
                statement.G(6, (long) chatEntity.attachmentCount);
                String lastMessageContent = chatEntity.lastMessageContent;
                if (lastMessageContent == null) {
                    statement.f0(7);
                } else {
                    statement.o(7, lastMessageContent);
                }
                String lastMessageSendAt = chatEntity.lastMessageSendAt;
                if (lastMessageSendAt == null) {
                    statement.f0(8);
                } else {
                    statement.o(8, lastMessageSendAt);
                }
                // Booleans are stored as 1 or 0, and reads treat any nonzero value as true.
                statement.G(9, chatEntity.unreadMessages ? 1 : 0);
                statement.G(10, (long) chatEntity.unreadMessagesCount);
                statement.G(11, (long) chatEntity.totalParticipants);
                statement.G(12, (long) chatEntity.flaggedMessage);
                statement.G(13, chatEntity.flagged ? (long) 1 : 0);
                // Wards are stored as one JSON string; this column is always bound with the
                // serializer's output and has no null branch.
                String wardsJson = ChatDaoImpl.this.converters.gson.i(chatEntity.wards);
                statement.o(14, wardsJson);
                String sentBy = chatEntity.sentBy;
                if (sentBy == null) {
                    statement.f0(15);
                } else {
                    statement.o(15, sentBy);
                }
            }
        };
        this.participantCrossRefInsertAdapter = new CrossRefInsertAdapter(roomDatabase);
        this.participantInsertAdapter = new ParticipantInsertAdapter(roomDatabase);
        this.deleteChatsAdapter = new ChatDeleteAdapter(roomDatabase);
    }

    @Override
    public final Object merge(ArrayList chats, ArrayList participants, SyncChatsContinuation continuation) {
        // Chats and participant rows are written in one transaction, so a failure leaves neither
        // half behind.
        return r0_2.r(this.database, new InsertChatsAndParticipantsCallable(this, chats, participants), continuation);
    }

    @Override
    public final ChatPagingSourceFactory getSubscription(String classId) {
        // Rows are newest first by last_message_send_at, which is compared as text, so its format
        // decides the order.
        f0_2 query = f0_2.i(1, "select * from chats where class_id = ? ORDER BY last_message_send_at DESC");
        // A null class id binds NULL, and "class_id = NULL" matches no rows.
        if (classId == null) {
            query.f0(1);
        } else {
            query.o(1, classId);
        }
        // The query is handed over unexecuted; each paging source runs it again when the data
        // changes.
        return new ChatPagingSourceFactory(this, query);
    }

    @Override
    public final void remove(String classId) {
        // Checks that the call is allowed on this thread before touching the database.
        this.database.b();
        p1.f_2 statement = this.deleteChatsAdapter.a();
        if (classId == null) {
            statement.f0(1);
        } else {
            statement.o(1, classId);
        }
        this.database.c();
        try {
            statement.s();
            this.database.n();
        } finally {
            // The transaction ends and the statement goes back to the adapter even if the delete
            // throws.
            this.database.j();
            this.deleteChatsAdapter.c(statement);
        }
    }

    /**
     * Fills the given lists in place; keys are chat thread ids, and a thread with no participants
     * keeps an empty list.
     */
    public final void loadParticipantsByThreadIds(p.b_2<String, ArrayList<ParticipantEntity>> participantsByThreadId) {
        p.g_2.c_2 threadIds = (p.g_2.c_2) participantsByThreadId.keySet();
        if (!threadIds.isEmpty()) {
            // Query in chunks of 999 to stay under SQLite's bound-argument limit.
            if (participantsByThreadId.v > 999) {
                p.b_2<String, ArrayList<ParticipantEntity>> batch = new p.b_2<>(999);
                int count = participantsByThreadId.v;
                int index = 0;
                int batchSize = 0;
                while (index < count) {
                    batch.put(participantsByThreadId.i(index), participantsByThreadId.m(index));
                    index++;
                    batchSize++;
                    if (batchSize == 999) {
                        loadParticipantsByThreadIds(batch);
                        batch = new p.b_2<>(999);
                        batchSize = 0;
                    }
                }
                // A trailing partial batch still needs its own query.
                if (batchSize > 0) {
                    loadParticipantsByThreadIds(batch);
                    return;
                }
                return;
            }
            StringBuilder sql = androidx.activity.f_2.d("SELECT `ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
            int size = threadIds.size();
            // Adds one "?" placeholder per thread id, so the argument count matches the number of
            // keys.
            y0.c(size, sql);
            sql.append(")");
            f0_2 query = f0_2.i(size + 0, sql.toString());
            Iterator iterator = threadIds.iterator();
            int argIndex = 1;
            while (true) {
                p.g_2.a_2 keyIterator = (p.g_2.a_2) iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String threadId = (String) keyIterator.next();
                if (threadId == null) {
                    query.f0(argIndex);
                } else {
                    query.o(argIndex, threadId);
                }
                argIndex++;
            }
            Cursor cursor = m1.c_2.b(this.database, query, false);
            try {
                while (cursor.moveToNext()) {
                    // Column 8 is the junction's chatThreadId and routes each row to its thread's
                    // list; rows for unknown ids are dropped.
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
    public final Object save(ChatEntity chatEntity, SaveChatContinuation continuation) {
        return r0_2.r(this.database, new InsertChatCallable(this, chatEntity), continuation);
    }

    @Override
    public final ChatEntity getConfig(String threadId) {
        f0_2 query = f0_2.i(1, "select * from chats where chatThreadId = ?");
        if (threadId == null) {
            query.f0(1);
        } else {
            query.o(1, threadId);
        }
        this.database.b();
        // Defaults to null; it is only replaced when the sent_by column holds a value.
        String sentBy = null;
        Cursor cursor = m1.c_2.b(this.database, query, false);
        try {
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
                List<String> wards = this.converters.parseStringList(wardsJson);
                if (!cursor.isNull(sentByIndex)) {
                    sentBy = cursor.getString(sentByIndex);
                }
                chatEntity = new ChatEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, wards, sentBy);
            }
            return chatEntity;
        } finally {
            cursor.close();
            // Releases the one-off query's bindings after reading.
            query.w();
        }
    }

    @Override
    public final Object loadAll(ArrayList participants, SyncChatsContinuation continuation) {
        return r0_2.r(this.database, new InsertParticipantsCallable(this, participants), continuation);
    }
}
