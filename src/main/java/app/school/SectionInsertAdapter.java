/*
 * Maps an ItemHeaderDto onto the section table with INSERT OR REPLACE, so a section clashing with
 * an existing row on a unique key replaces that row.
 */
package app.school;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.ItemHeaderDto;

public final class SectionInsertAdapter extends EntityInsertionAdapter<ItemHeaderDto> {
    public SectionInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `section` (`id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
            final ItemHeaderDto entity) {
        // Indexes 1 to 8 follow the column list in createQuery; id, type, schoolId and position
        // are bound as integers and never null, while the four text fields fall back to SQL NULL
        // when absent.
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getName());
        }
        if (entity.getIconName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getIconName());
        }
        if (entity.getLinks() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getLinks());
        }
        statement.bindLong(5, entity.getType());
        if (entity.getFeatures() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getFeatures());
        }
        statement.bindLong(7, entity.getSchoolId());
        statement.bindLong(8, entity.getPosition());
    }
}
