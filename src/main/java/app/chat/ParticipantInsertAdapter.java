package app.chat;

import app.chat.data.ParticipantEntity;

import j1.a0_2;
import j1.l_2;

/**
 * Inserts or replaces a participant row. The participant query joins on userId, so this row must
 * share its userId with the cross-ref.
 */
public final class ParticipantInsertAdapter extends l_2 {
    public ParticipantInsertAdapter(a0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // Wards here is a raw string, not the JSON list used for chats, and is bound as given.
        return "INSERT OR REPLACE INTO `ParticipantEntity` (`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`userId`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds the eight columns in SQL order; any null field becomes SQL NULL so partial profiles
     * still save.
     */
    @Override
    public final void d(p1.f_2 statement, Object entity) {
        ParticipantEntity participantEntity = (ParticipantEntity) entity;
        String participantId = participantEntity.participantId;
        if (participantId == null) {
            statement.f0(1);
        } else {
            statement.o(1, participantId);
        }
        String firstName = participantEntity.firstName;
        if (firstName == null) {
            statement.f0(2);
        } else {
            statement.o(2, firstName);
        }
        String lastName = participantEntity.lastName;
        if (lastName == null) {
            statement.f0(3);
        } else {
            statement.o(3, lastName);
        }
        String email = participantEntity.email;
        if (email == null) {
            statement.f0(4);
        } else {
            statement.o(4, email);
        }
        String avatarUrl = participantEntity.avatarUrl;
        if (avatarUrl == null) {
            statement.f0(5);
        } else {
            statement.o(5, avatarUrl);
        }
        String type = participantEntity.type;
        if (type == null) {
            statement.f0(6);
        } else {
            statement.o(6, type);
        }
        String userId = participantEntity.userId;
        if (userId == null) {
            statement.f0(7);
        } else {
            statement.o(7, userId);
        }
        String wards = participantEntity.wards;
        if (wards == null) {
            statement.f0(8);
        } else {
            statement.o(8, wards);
        }
    }
}
