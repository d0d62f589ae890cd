package app.school;

import app.data.HashUtils;

import ln.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the given list and the continuation on to the helper as one transaction body.
 */
public final class ReturnListTransactionLambda implements l_2 {
    public final SchoolDaoImpl dao;
    public final List items;

    public ReturnListTransactionLambda(SchoolDaoImpl schoolDaoImpl, ArrayList arrayList) {
        this.dao = schoolDaoImpl;
        this.items = arrayList;
    }

    @Override // ln.l_2
    public final Object i(Object obj) {
        return HashUtils.c(this.dao, this.items, (en.d_2) obj);
    }
}
