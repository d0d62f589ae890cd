/*
 * Gives suspend and Flow access to schools, their sections and each section's filters in one Room
 * database. Each write wraps a small Callable that reaches into this object's adapters and shared
 * statements, and hands it to Room's coroutine helpers so the caller suspends while the work runs.
 * Reads of schools with sections go through two callables that query schools and then call
 * loadSectionsBySchoolIds, which in turn calls loadFiltersBySectionIds, so each table is queried
 * once per chunk of keys to build the three-level result. The adapters and statements are built
 * once in the constructor and reused by every call.
 */
package app.school;

import android.database.Cursor;
import android.os.CancellationSignal;


import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import androidx.room.CoroutinesRoom;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import model.FilterEntity;
import model.ItemDto;
import model.ItemHeaderDto;
import model.SchoolEntity;
import model.SchoolWithSections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SchoolDaoImpl implements OrganizationDao {
    /**
     * Public so the helper callables in this package can use the database, adapters and statements
     * directly; all are set in the constructor before any method can run.
     */
    public final RoomDatabase database;
    public final SchoolInsertAdapter schoolInsertAdapter;
    public final SectionInsertAdapter sectionInsertAdapter;
    public final FilterInsertAdapter filterInsertAdapter;
    public final SetCheckedQuery setCheckedStatement;
    public final ClearCheckedQuery clearCheckedStatement;
    public final DeleteAllQuery deleteAllStatement;

    public SchoolDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.schoolInsertAdapter = new SchoolInsertAdapter(database);
        this.sectionInsertAdapter = new SectionInsertAdapter(database);
        this.filterInsertAdapter = new FilterInsertAdapter(database);
        this.setCheckedStatement = new SetCheckedQuery(database);
        this.clearCheckedStatement = new ClearCheckedQuery(database);
        this.deleteAllStatement = new DeleteAllQuery(database);
    }

    @Override
    public Object insertSchools(final Continuation<? super Unit> $completion) {
        // Runs DeleteAllSchoolsCallable, which empties the schools table; the true flag makes Room
        // run it on its transaction executor while the caller suspends, resuming with Unit once
        // the delete commits.
        return CoroutinesRoom.execute(database, true, new DeleteAllSchoolsCallable(this), $completion);
    }

    @Override
    public Object deleteSchools(final Continuation<? super List<SchoolWithSections>> $completion) {
        // Reads every schools row together with its sections and their filters as one
        // transactional snapshot; the query has no placeholders, hence an argument count of 0.
        final String _sql = "select * from schools";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal is passed to Room together with the callable, which releases the query itself
        // after its single run.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal,
                new SchoolsWithSectionsTxCallable(this, _statement), $completion);
    }

    @Override
    public Object insertSection(final ItemHeaderDto section,
            final Continuation<? super Long> $completion) {
        // Inserts or replaces one section and resumes the caller with its row id.
        return CoroutinesRoom.execute(database, true, new InsertSectionCallable(this, section), $completion);
    }

    @Override
    public Object insertSections(final ArrayList<ItemHeaderDto> sections,
            final Continuation<? super List<SchoolWithSections>> $completion) {
        // withTransaction runs the given block inside one transaction and suspends the caller
        // until it commits or rolls back; the block's work is in ReturnListTransactionLambda.
        return RoomDatabaseKt.withTransaction(database, new ReturnListTransactionLambda(this, sections),
                $completion);
    }

    @Override
    public Flow<List<SchoolWithSections>> observeSchools() {
        // A new query is acquired per call to observeSchools; SchoolsWithSectionsCallable keeps it
        // for the life of the flow.
        final String _sql = "select * from schools";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The flow re-runs the callable whenever Room reports a change to filters, section or
        // schools, since all three feed the result; false runs each read outside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] {"filters","section","schools"},
                new SchoolsWithSectionsCallable(this, _statement));
    }

    @Override
    public Object upsertOrganizations(final List<SchoolWithSections> schools,
            final Continuation<? super Unit> $completion) {
        // Hands the whole list to ListTransactionLambda inside one withTransaction block, so its
        // writes commit together or roll back together.
        return RoomDatabaseKt.withTransaction(database, new ListTransactionLambda(this, schools),
                $completion);
    }

    @Override
    public Object deleteOrganization(final long id, final Continuation<? super Unit> $completion) {
        // Sets is_checked to 1 for the row with the given id through the shared SetCheckedQuery;
        // an id with no matching row updates nothing and still resumes with Unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = setCheckedStatement.acquire();
                // The statement has a single placeholder, so the id always goes to index 1.
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ends the transaction before releasing the statement, so a failed update is
                    // rolled back and the statement is still handed back for reuse.
                    database.endTransaction();
                    setCheckedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAnnouncement(final FilterEntity filter,
            final Continuation<? super Long> $completion) {
        // Inserts or replaces one filter row and resumes the caller with the row id from the
        // filter adapter.
        return CoroutinesRoom.execute(database, true, new InsertFilterCallable(this, filter), $completion);
    }

    @Override
    public Object clearOrganization(final long id, final Continuation<? super Unit> $completion) {
        // Works like deleteOrganization but through ClearCheckedQuery, setting is_checked to 0 for
        // the given id; an unknown id changes nothing.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = clearCheckedStatement.acquire();
                int _argIndex = 1;
                // Same single-placeholder binding as in deleteOrganization.
                _stmt.bindLong(_argIndex, id);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ends the transaction before releasing the statement, so a failed update is
                    // rolled back and the statement is still returned for reuse.
                    database.endTransaction();
                    clearCheckedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertDocument(final SchoolEntity school,
            final Continuation<? super Long> $completion) {
        // Inserts or replaces one school row and resumes the caller with its row id.
        return CoroutinesRoom.execute(database, true, new InsertSchoolCallable(this, school), $completion);
    }

    /**
     * Fills each list in the map, keyed by section id, with the filters whose sectionId equals
     * that key; the lists are changed in place and nothing is returned. An empty map returns at
     * once without touching the database.
     */
    public final void loadFiltersBySectionIds(final LongSparseArray<ArrayList<FilterEntity>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Keys are bound as query parameters, so large maps are loaded in chunks of 999.
        if (_map.size() > 999) {
            // For 2500 keys the loop below makes three recursive calls with 999, 999 and 502 keys;
            // each chunk holds the caller's own list objects, so results still land in the
            // original map.
            LongSparseArray<ArrayList<FilterEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<FilterEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadFiltersBySectionIds(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<FilterEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial chunk; when the size is an exact multiple of 999 the
            // counter was just reset to 0 and this is skipped.
            if (_tmpIndex > 0) {
                loadFiltersBySectionIds(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`name`,`position`,`sectionId` FROM `filters` WHERE `sectionId` IN (");
        final int _inputSize = _map.size();
        // Adds one placeholder per key, so three keys give IN (?,?,?); the keys are then bound in
        // map order starting at index 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The cursor is walked only once, so it is opened with false where the section loader
        // passes true.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sectionId");
            // If the result has no sectionId column nothing is added; the finally block still
            // closes the cursor.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed indexes follow the column order of the SELECT above, so changing that list
            // means changing these too.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfPosition = 2;
            final int _cursorIndexOfSectionId = 3;
            while (_cursor.moveToNext()) {
                final ArrayList<FilterEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex), null);
                // Rows whose sectionId is not a key in the map are skipped.
                if (_tmpRelation != null) {
                    final FilterEntity _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final int _tmpPosition;
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    final long _tmpSectionId;
                    _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
                    _item_1 = new FilterEntity(_tmpId,_tmpName,_tmpPosition,_tmpSectionId);
                    // Filters are appended in the order SQLite returns them, since the query has
                    // no ORDER BY.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in the map, keyed by school id, with one ItemDto per section row whose
     * schoolId matches, each carrying that section's filters. It first gathers the section ids,
     * loads all their filters through loadFiltersBySectionIds, then rewinds the cursor and builds
     * the items.
     */
    public final void loadSectionsBySchoolIds(
            final LongSparseArray<ArrayList<ItemDto>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Keys are bound as query parameters, so large maps are loaded in chunks of 999.
        if (_map.size() > 999) {
            // Same 999-key chunking as the filter loader; each recursive call also loads the
            // filters for its own chunk of sections.
            LongSparseArray<ArrayList<ItemDto>> _tmpInnerMap = new LongSparseArray<ArrayList<ItemDto>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadSectionsBySchoolIds(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<ItemDto>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadSectionsBySchoolIds(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position` FROM `section` WHERE `schoolId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, true, null);
        try {
            // schoolId decides which list a row goes into; if the column is missing the method
            // returns before reading, leaving every list empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "schoolId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            // Keyed by section id; every section found gets an empty list here, even one with no
            // filters, so the filter loader knows which ids to query.
            final LongSparseArray<ArrayList<FilterEntity>> _collectionFilters = new LongSparseArray<ArrayList<FilterEntity>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                // A repeated section id reuses the list already stored instead of replacing it.
                ArrayList<FilterEntity> _tmpFiltersCollection = _collectionFilters.get(_tmpKey, null);
                if (_tmpFiltersCollection == null) {
                    _tmpFiltersCollection = new ArrayList<FilterEntity>();
                    _collectionFilters.put(_tmpKey, _tmpFiltersCollection);
                }
            }
            // Rewinds to before the first row so the next moveToNext starts the second pass at row
            // 0.
            _cursor.moveToPosition(-1);
            // Must finish before the second pass, which copies these filled filter lists into the
            // items.
            loadFiltersBySectionIds(_collectionFilters);
            final int _cursorIndexOfId_1 = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfIconName = 2;
            final int _cursorIndexOfLinks = 3;
            final int _cursorIndexOfType = 4;
            final int _cursorIndexOfFeatures = 5;
            final int _cursorIndexOfSchoolId = 6;
            final int _cursorIndexOfPosition = 7;
            while (_cursor.moveToNext()) {
                final ArrayList<ItemDto> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex), null);
                if (_tmpRelation != null) {
                    final ItemDto _item_1;
                    final ItemHeaderDto _tmpSection;
                    // A section object is built unless all eight columns are null; in that case
                    // the ItemDto holds a null section but is still added.
                    if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIconName) && _cursor.isNull(_cursorIndexOfLinks) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfFeatures) && _cursor.isNull(_cursorIndexOfSchoolId) && _cursor.isNull(_cursorIndexOfPosition))) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId_1);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpIconName;
                        if (_cursor.isNull(_cursorIndexOfIconName)) {
                            _tmpIconName = null;
                        } else {
                            _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
                        }
                        final String _tmpLinks;
                        if (_cursor.isNull(_cursorIndexOfLinks)) {
                            _tmpLinks = null;
                        } else {
                            _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
                        }
                        final int _tmpType;
                        // type and position are read as ints and schoolId as a long, matching how
                        // the section adapter binds them.
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpFeatures;
                        if (_cursor.isNull(_cursorIndexOfFeatures)) {
                            _tmpFeatures = null;
                        } else {
                            _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
                        }
                        final long _tmpSchoolId;
                        _tmpSchoolId = _cursor.getLong(_cursorIndexOfSchoolId);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _tmpSection = new ItemHeaderDto(_tmpId,_tmpName,_tmpIconName,_tmpLinks,_tmpType,_tmpFeatures,_tmpSchoolId,_tmpPosition);
                    } else {
                        _tmpSection = null;
                    }
                    // Falls back to a fresh empty list when the section id has no entry, so
                    // ItemDto never receives null filters.
                    ArrayList<FilterEntity> _tmpFiltersCollection_1 = _collectionFilters.get(_cursor.getLong(_cursorIndexOfId_1), null);
                    if (_tmpFiltersCollection_1 == null) {
                        _tmpFiltersCollection_1 = new ArrayList<FilterEntity>();
                    }
                    _item_1 = new ItemDto(_tmpSection,_tmpFiltersCollection_1);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
