/*
 * Supplies the shared, reusable statement that sets isChecked to 1 for the NotificationGroupEntity
 * row whose id is bound as argument 1.
 */
package app.school;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CheckGroupUpdateQuery extends SharedSQLiteStatement {
    public CheckGroupUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?";
    }
}
