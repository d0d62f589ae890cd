package app.chat;

import app.chat.data.ParticipantEntity;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

/**
 * Inserts or replaces a participant row. The participant query joins on userId, so this row must
 * share its userId with the cross-ref.
 */
public final class ParticipantInsertAdapter extends EntityInsertionAdapter {
    public ParticipantInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Wards here is a raw string, not the JSON list used for chats, and is bound as given.
        return "INSERT OR REPLACE INTO `ParticipantEntity` (`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`userId`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds the eight columns in SQL order; any null field becomes SQL NULL so partial profiles
     * still save.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        ParticipantEntity participantEntity = (ParticipantEntity) entity;
        String participantId = participantEntity.getId();
        if (participantId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, participantId);
        }
        String firstName = participantEntity.getFirstName();
        if (firstName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, firstName);
        }
        String lastName = participantEntity.getLastName();
        if (lastName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, lastName);
        }
        String email = participantEntity.getEmail();
        if (email == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, email);
        }
        String avatarUrl = participantEntity.getAvatarUrl();
        if (avatarUrl == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, avatarUrl);
        }
        String type = participantEntity.getType();
        if (type == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, type);
        }
        String userId = participantEntity.getUserId();
        if (userId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, userId);
        }
        String wards = participantEntity.getWards();
        if (wards == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, wards);
        }
    }
}
