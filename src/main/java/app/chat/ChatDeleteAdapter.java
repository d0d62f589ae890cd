/*
 * Shared prepared statement that deletes every chat whose class_id equals its single bound
 * argument; ChatDaoImpl.remove acquires, binds and releases it.
 */
package app.chat;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChatDeleteAdapter extends SharedSQLiteStatement {
    public ChatDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chats WHERE class_id = ?";
    }
}
