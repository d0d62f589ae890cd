/*
 * Prepared INSERT OR REPLACE for participant rows, used by InsertChatsAndParticipantsCallable
 * during ChatDaoImpl.merge. Its eight columns are the ones that loadParticipantsByThreadIds reads
 * back as cursor columns 0 to 7, in the same order. Adding or moving a column means changing this
 * insert, this bind and that select together.
 */
package app.chat;

import app.chat.data.ParticipantEntity;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class ParticipantInsertAdapter extends EntityInsertionAdapter {
    public ParticipantInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ParticipantEntity` (`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`userId`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        ParticipantEntity participantEntity = (ParticipantEntity) entity;
        String participantId = participantEntity.id;
        if (participantId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, participantId);
        }
        String firstName = participantEntity.firstName;
        if (firstName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, firstName);
        }
        String lastName = participantEntity.lastName;
        if (lastName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, lastName);
        }
        String email = participantEntity.email;
        if (email == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, email);
        }
        String avatarUrl = participantEntity.avatarUrl;
        if (avatarUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, avatarUrl);
        }
        String type = participantEntity.type;
        if (type == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, type);
        }
        String userId = participantEntity.userId;
        if (userId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, userId);
        }
        String wards = participantEntity.wards;
        if (wards == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, wards);
        }
    }
}
