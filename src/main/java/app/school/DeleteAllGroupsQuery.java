/*
 * Supplies the reusable unconditional delete that removes every NotificationGroupEntity row; it
 * takes no bound arguments.
 */
package app.school;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllGroupsQuery extends SharedSQLiteStatement {
    public DeleteAllGroupsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM NotificationGroupEntity";
    }
}
