/*
 * Maps a SchoolEntity onto the schools table with INSERT OR REPLACE, binding its nine fields in
 * the column order of the query.
 */
package app.school;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.SchoolEntity;

public final class SchoolInsertAdapter extends EntityInsertionAdapter<SchoolEntity> {
    public SchoolInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `schools` (`id`,`name`,`organization_alias`,`token`,`is_checked`,`is_home_feed_enabled`,`is_combined_feed_enabled`,`app_button_text`,`app_button_toggle_name`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
            final SchoolEntity entity) {
        // Each bind index is the 1-based position of a column in the query's list, so adding or
        // reordering a column means changing both together.
        statement.bindLong(1, entity.getId());
        // Text fields may be null and are bound as SQL NULL in that case, since bindString is only
        // called with a value.
        if (entity.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getName());
        }
        if (entity.getOrganizationAlias() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getOrganizationAlias());
        }
        if (entity.getToken() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getToken());
        }
        final int _tmp;
        // The three flags are stored as integers, true as 1 and false as 0; the read path turns
        // them back into booleans by testing for non-zero.
        _tmp = entity.isChecked() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isHomeFeedEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isCombinedFeedEnabled() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        if (entity.getAppButtonText() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getAppButtonText());
        }
        if (entity.getAppButtonToggleName() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getAppButtonToggleName());
        }
    }
}
