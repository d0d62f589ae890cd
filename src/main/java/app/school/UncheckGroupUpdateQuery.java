package app.school;

import j1.a0_2;
import j1.j0_2;

public final class UncheckGroupUpdateQuery extends j0_2 {
    public UncheckGroupUpdateQuery(a0_2 database) {
        super(database);
    }

    @Override // j1.j0_2
    public String b() {
        // Sets the flag to 0 for the given id only.
        return "UPDATE NotificationGroupEntity SET isChecked = 0 WHERE id = ?";
    }
}
