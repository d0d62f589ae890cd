/*
 * Dagger factory whose get switches on the id fixed at construction. For 0 it fetches the database
 * from its provider on every call and returns that database's getSecondaryDao result. Any other id
 * throws AssertionError carrying the id.
 */
package persistence;

import com.branelor.db.BlackHatDb;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the organizations DAO of the app database. */
public final class DaoFactory implements dagger.internal.Factory {
    private final Object module;

    private final Provider database;

    private final int id;

    public DaoFactory(Object module, Provider database, int id) {
        this.module = module;
        this.database = database;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return ((BlackHatDb) database.get()).getSecondaryDao();
            default:
                throw new AssertionError(id);
        }
    }
}
