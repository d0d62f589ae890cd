/*
 * Holds the reusable SQL statement that removes every row from the schools table; it takes no
 * parameters.
 */
package app.school;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        final String _query = "DELETE FROM schools";
        return _query;
    }
}
