/*
 * Prepared insert for the link table that ties a user id to a chat thread id; a conflicting row is
 * replaced through INSERT OR REPLACE. InsertParticipantsCallable runs it inside a transaction, and
 * ChatDaoImpl.loadParticipantsByThreadIds later joins these rows to participants on userId.
 */
package app.chat;

import app.chat.data.ParticipantChatThreadCrossRef;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class CrossRefInsertAdapter extends EntityInsertionAdapter {
    public CrossRefInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ParticipantChatThreadCrossRef` (`chatThreadId`,`userId`) VALUES (?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        ParticipantChatThreadCrossRef participantChatThreadCrossRef = (ParticipantChatThreadCrossRef) entity;
        String chatThreadId = participantChatThreadCrossRef.chatThreadId;
        if (chatThreadId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, chatThreadId);
        }
        String userId = participantChatThreadCrossRef.userId;
        if (userId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, userId);
        }
    }
}
