/*
 * Deletes one MessageEntity row matched by its id. Callers acquire, bind, execute and release it
 * themselves, as updateFile does.
 */
package app.repository;

import app.chat.data.MessageEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageDeleteAdapter extends EntityInsertionAdapter {
  public MessageDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `MessageEntity` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement,
      final Object item) {
    final MessageEntity entity = (MessageEntity) item;
    // Only the id is bound, and every other field of the entity is ignored.
    statement.bindLong(1, entity.id);
  }
}
