/*
 * Wraps a call to HashUtils.d with the DAO and item list captured at construction; invoke treats
 * its single argument as the continuation, so the object can be passed where a one-argument
 * suspend function is expected.
 */
package app.school;

import app.data.HashUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListTransactionLambda implements Function1 {
    public final SchoolDaoImpl dao;
    public final List items;

    public ListTransactionLambda(SchoolDaoImpl schoolDaoImpl, List list) {
        this.dao = schoolDaoImpl;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        return HashUtils.d(this.dao, this.items, (Continuation) obj);
    }
}
