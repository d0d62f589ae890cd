/*
 * Sets phone_uuid and sku on the device row with id 1 inside a transaction, using the DAO's shared
 * statement, for DeviceDao.updatePhoneUuidAndSku.
 */
package app.school;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdatePhoneSkuCallable implements Callable {
    public final DeviceDao dao;
    public final String phoneUuid;
    public final String sku;
    public final long id;

    public UpdatePhoneSkuCallable(DeviceDao dao, String str, String str2) {
        this.dao = dao;
        this.phoneUuid = str;
        this.sku = str2;
        // Fixed at 1, the same row that DeviceDao reads through getDevice and observeDevice.
        this.id = 1L;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SupportSQLiteStatement acquire = this.dao.phoneSkuUpdateQuery.acquire();
        String str = this.phoneUuid;
        // A null value is written as NULL, so passing null clears the stored column.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        String str2 = this.sku;
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // Bound last because id is the third placeholder in the SQL.
        acquire.bindLong(3, this.id);
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Rolls back when executeUpdateDelete threw, then returns the statement for reuse.
            this.dao.database.endTransaction();
            this.dao.phoneSkuUpdateQuery.release(acquire);
        }
    }
}
