package app.school;

import app.entity.IncentiveRecord;

import j1.a0_2;
import j1.l_2;

import p1.f_2;

/**
 * Ignoring conflicts means a group whose id exists keeps its stored name and check state.
 */
public final class NotificationGroupInsertAdapter extends l_2 {
    public NotificationGroupInsertAdapter(a0_2 database) {
        super(database);
    }

    @Override // j1.l_2
    public String b() {
        return "INSERT OR IGNORE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
    }

    @Override // j1.l_2
    public void d(f_2 statement, Object o) {
        IncentiveRecord entity = (IncentiveRecord) o;
        statement.G(1, entity.id);
        String str = entity.name;
        if (str == null) {
            // A null name is stored as NULL, which the readers turn back into null.
            statement.f0(2);
        } else {
            statement.o(2, str);
        }
        statement.G(3, entity.isChecked ? 1L : 0L);
        statement.G(4, entity.orgId);
    }
}
