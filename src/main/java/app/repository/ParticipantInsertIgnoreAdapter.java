/*
 * Inserts a ParticipantEntity unless it conflicts with an existing row, in which case nothing is
 * written and the stored row stays as it was. Its binding matches the insert-or-replace adapter;
 * only the conflict clause in the SQL differs, so changes to the column list must be made in both.
 */
package app.repository;

import app.chat.data.ParticipantEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ParticipantInsertIgnoreAdapter extends EntityInsertionAdapter {
  public ParticipantInsertIgnoreAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE skips a conflicting row without an error. Inserting the same key twice with
    // different names keeps the first name.
    return "INSERT OR IGNORE INTO `ParticipantEntity` (`participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`userId`,`wards`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement,
      final Object item) {
    // Parameter 1 comes from the entity's id field and lands in the participantId column.
    final ParticipantEntity entity = (ParticipantEntity) item;
    // Each null field binds NULL explicitly, so no earlier binding on the reused statement
    // survives into this insert.
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.id);
    }
    if (entity.firstName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.firstName);
    }
    if (entity.lastName == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.lastName);
    }
    if (entity.email == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.email);
    }
    if (entity.avatarUrl == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.avatarUrl);
    }
    if (entity.type == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.type);
    }
    if (entity.userId == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.userId);
    }
    if (entity.wards == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.wards);
    }
  }
}
