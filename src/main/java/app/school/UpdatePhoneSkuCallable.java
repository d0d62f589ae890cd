package app.school;

import java.util.concurrent.Callable;

import p1.f_2;

/**
 * Always targets row 1; the id is fixed in the constructor, not passed by the caller.
 */
public final class UpdatePhoneSkuCallable implements Callable {
    public final DeviceDao dao;
    public final String phoneUuid;
    public final String sku;
    public final long id;

    public UpdatePhoneSkuCallable(DeviceDao dao, String str, String str2) {
        this.dao = dao;
        this.phoneUuid = str;
        this.sku = str2;
        this.id = 1L;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        f_2 acquire = this.dao.phoneSkuUpdateQuery.a();
        String str = this.phoneUuid;
        // Null arguments clear the column rather than leaving its old value.
        if (str == null) {
            acquire.f0(1);
        } else {
            acquire.o(1, str);
        }
        String str2 = this.sku;
        if (str2 == null) {
            acquire.f0(2);
        } else {
            acquire.o(2, str2);
        }
        // Binding happens before the transaction opens, so only the execution itself is
        // transactional.
        acquire.G(3, this.id);
        this.dao.database.c();
        try {
            acquire.s();
            this.dao.database.n();
            return an.m_2.a;
        } finally {
            this.dao.database.j();
            // The statement is returned after the transaction ends, even on failure.
            this.dao.phoneSkuUpdateQuery.c(acquire);
        }
    }
}
