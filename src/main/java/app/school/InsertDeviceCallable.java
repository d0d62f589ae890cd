/*
 * Inserts one Device through the DAO's insert adapter inside a transaction and returns Unit, for
 * DeviceDao.insertDevice.
 */
package app.school;

import app.entity.Device;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertDeviceCallable implements Callable {
    public final DeviceDao dao;
    public final Device entity;

    public InsertDeviceCallable(DeviceDao dao, Device device) {
        this.dao = dao;
        this.entity = device;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            // With OR IGNORE in the adapter's SQL, a conflicting row is skipped without error and
            // the transaction still commits.
            this.dao.insertAdapter.insert(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Without the success mark, as when insert throws, this rolls back.
            this.dao.database.endTransaction();
        }
    }
}
