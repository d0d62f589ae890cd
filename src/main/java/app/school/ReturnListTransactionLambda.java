/*
 * Wraps a call to HashUtils.c with the DAO and list captured at construction; invoke treats its
 * argument as the continuation, so the object can be passed as a one-argument suspend function.
 */
package app.school;

import app.data.HashUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ReturnListTransactionLambda implements Function1 {
    public final SchoolDaoImpl dao;
    public final List items;

    public ReturnListTransactionLambda(SchoolDaoImpl schoolDaoImpl, ArrayList arrayList) {
        this.dao = schoolDaoImpl;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        return HashUtils.c(this.dao, this.items, (Continuation) obj);
    }
}
