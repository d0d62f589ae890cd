package app.chat;

import j1.a0_2;
import j1.j0_2;

/**
 * Removes every chat of one class in a single statement.
 */
public final class ChatDeleteAdapter extends j0_2 {
    public ChatDeleteAdapter(a0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM chats WHERE class_id = ?";
    }
}
