package app.school;

import j1.a0_2;
import j1.j0_2;

public final class DeleteAllGroupsQuery extends j0_2 {
    public DeleteAllGroupsQuery(a0_2 database) {
        super(database);
    }

    @Override // j1.j0_2
    public String b() {
        // No WHERE clause, so every row is deleted.
        return "DELETE FROM NotificationGroupEntity";
    }
}
