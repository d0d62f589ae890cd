/*
 * Holds one reusable statement that sets flagged on rows matching a backendId. The flag binds
 * first and the id second.
 */
package app.repository;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageFlagUpdateAdapter extends SharedSQLiteStatement {
  public MessageFlagUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "UPDATE MessageEntity SET flagged = ? WHERE backendId == ? ";
  }
}
