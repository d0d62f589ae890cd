/*
 * Holds one reusable statement that deletes a thread's messages with status '3'. The caller binds
 * the thread id as its only parameter.
 */
package app.repository;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageDeleteByThreadAdapter extends SharedSQLiteStatement {
  public MessageDeleteByThreadAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM MessageEntity WHERE chat_thread_id == ? and status == '3'";
  }
}
