/*
 * Holds the reusable SQL statement that sets is_checked to 1 for the one schools row whose id is
 * bound to parameter 1.
 */
package app.school;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetCheckedQuery extends SharedSQLiteStatement {
    public SetCheckedQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "UPDATE schools SET is_checked = 1 WHERE id = ?";
        return _query;
    }
}
