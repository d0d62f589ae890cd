package app.school;

import app.data.HashUtils;

import ln.l_2;

import java.util.List;

/**
 * Forwards the list and continuation to the helper for a transaction.
 */
public final class ListTransactionLambda implements l_2 {
    public final SchoolDaoImpl dao;
    public final List items;

    public ListTransactionLambda(SchoolDaoImpl schoolDaoImpl, List list) {
        this.dao = schoolDaoImpl;
        this.items = list;
    }

    @Override // ln.l_2
    public final Object i(Object obj) {
        return HashUtils.d(this.dao, this.items, (en.d_2) obj);
    }
}
