package app.chat;

import app.chat.data.ParticipantChatThreadCrossRef;

import j1.a0_2;
import j1.l_2;

/**
 * Links a participant user to a chat thread. Replace on conflict makes repeated syncs of the same
 * pair harmless.
 */
public final class CrossRefInsertAdapter extends l_2 {
    public CrossRefInsertAdapter(a0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `ParticipantChatThreadCrossRef` (`chatThreadId`,`userId`) VALUES (?,?)";
    }

    /**
     * The bind order must match the column list: chatThreadId first, userId second.
     */
    @Override
    public final void d(p1.f_2 statement, Object entity) {
        ParticipantChatThreadCrossRef participantChatThreadCrossRef = (ParticipantChatThreadCrossRef) entity;
        String chatThreadId = participantChatThreadCrossRef.chatThreadId;
        if (chatThreadId == null) {
            statement.f0(1);
        } else {
            statement.o(1, chatThreadId);
        }
        String userId = participantChatThreadCrossRef.userId;
        if (userId == null) {
            statement.f0(2);
        } else {
            statement.o(2, userId);
        }
    }
}
