/*
 * Maps a FilterEntity onto the filters table with INSERT OR REPLACE, so a row that clashes with an
 * existing one on a unique key replaces that row.
 */
package app.school;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.FilterEntity;

public final class FilterInsertAdapter extends EntityInsertionAdapter<FilterEntity> {
    public FilterInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `filters` (`id`,`name`,`position`,`sectionId`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
            final FilterEntity entity) {
        statement.bindLong(1, entity.getId());
        // Name is the only nullable value bound here; a null name is stored as SQL NULL instead of
        // being passed to bindString.
        if (entity.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getName());
        }
        statement.bindLong(3, entity.getPosition());
        statement.bindLong(4, entity.getSectionId());
    }
}
