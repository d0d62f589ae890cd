package app.school;

import app.entity.Device;

import java.util.concurrent.Callable;

/**
 * Runs the insert inside its own transaction; an ignored duplicate still returns normally.
 */
public final class InsertDeviceCallable implements Callable {
    public final DeviceDao dao;
    public final Device entity;

    public InsertDeviceCallable(DeviceDao dao, Device device) {
        this.dao = dao;
        this.entity = device;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.dao.database.c();
        try {
            this.dao.insertAdapter.e(this.entity);
            // Commit marker; skipping it makes the finally roll the insert back.
            this.dao.database.n();
            return an.m_2.a;
        } finally {
            this.dao.database.j();
        }
    }
}
