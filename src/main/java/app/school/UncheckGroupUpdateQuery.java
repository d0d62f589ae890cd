/*
 * Supplies the reusable update that clears the isChecked flag, setting it to 0, for the
 * NotificationGroupEntity row whose id is bound as argument 1.
 */
package app.school;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UncheckGroupUpdateQuery extends SharedSQLiteStatement {
    public UncheckGroupUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE NotificationGroupEntity SET isChecked = 0 WHERE id = ?";
    }
}
