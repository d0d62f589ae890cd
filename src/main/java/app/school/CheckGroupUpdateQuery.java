package app.school;

import j1.a0_2;
import j1.j0_2;

public final class CheckGroupUpdateQuery extends j0_2 {
    public CheckGroupUpdateQuery(a0_2 database) {
        super(database);
    }

    @Override // j1.j0_2
    public String b() {
        // Sets the flag to 1 for the given id only.
        return "UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?";
    }
}
