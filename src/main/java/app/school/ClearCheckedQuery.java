/*
 * Holds the reusable SQL statement that sets is_checked to 0 for the one schools row whose id is
 * bound to parameter 1.
 */
package app.school;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearCheckedQuery extends SharedSQLiteStatement {
    public ClearCheckedQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "UPDATE schools SET is_checked = 0 WHERE id = ?";
        return _query;
    }
}
