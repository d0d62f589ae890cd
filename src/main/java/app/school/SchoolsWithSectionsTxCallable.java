/*
 * Reads every school with its sections and filters inside one database transaction, so the
 * schools, section and filters queries all see the same state, and serves one call only because
 * the query is released at the end. The steps match the flow variant: collect the school ids, let
 * the dao load sections and their filters, rewind, then build one entry per row.
 */
package app.school;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import model.ItemDto;
import model.SchoolEntity;
import model.SchoolWithSections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SchoolsWithSectionsTxCallable implements Callable<List<SchoolWithSections>> {
    public final RoomSQLiteQuery _statement;
    public final SchoolDaoImpl dao;

    public SchoolsWithSectionsTxCallable(final SchoolDaoImpl daoImpl, final RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = daoImpl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public List<SchoolWithSections> call() throws Exception {
        List<SchoolWithSections> _result;
        // The transaction covers the schools query and the nested section and filter queries the
        // dao runs.
        this.dao.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(this.dao.database, _statement, true);
            try {
                // Indexes are looked up by column name; a missing column throws, which skips
                // setTransactionSuccessful and rolls back.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfOrganizationAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_alias");
                final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
                final int _cursorIndexOfIsHomeFeedEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_home_feed_enabled");
                final int _cursorIndexOfIsCombinedFeedEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_combined_feed_enabled");
                final int _cursorIndexOfAppButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "app_button_text");
                final int _cursorIndexOfAppButtonToggleName = CursorUtil.getColumnIndexOrThrow(_cursor, "app_button_toggle_name");
                // Keyed by school id with one empty list per distinct id; a repeated id shares the
                // list made for its first row.
                final LongSparseArray<ArrayList<ItemDto>> _collectionSections = new LongSparseArray<ArrayList<ItemDto>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<ItemDto> _tmpSectionsCollection = _collectionSections.get(_tmpKey, null);
                    if (_tmpSectionsCollection == null) {
                        _tmpSectionsCollection = new ArrayList<ItemDto>();
                        _collectionSections.put(_tmpKey, _tmpSectionsCollection);
                    }
                }
                // Rewinds so the second pass below starts again at the first row.
                _cursor.moveToPosition(-1);
                // Fills the lists in place inside the same transaction; it must finish before the
                // second pass reads them.
                dao.loadSectionsBySchoolIds(_collectionSections);
                // Sized to the row count, since every row yields exactly one entry.
                final List<SchoolWithSections> _result_1 = new ArrayList<SchoolWithSections>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SchoolWithSections _item;
                    final SchoolEntity _tmpSchool;
                    // A SchoolEntity is built unless all nine columns are null, in which case the
                    // entry holds a null school next to its list.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfOrganizationAlias) && _cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfIsHomeFeedEnabled) && _cursor.isNull(_cursorIndexOfIsCombinedFeedEnabled) && _cursor.isNull(_cursorIndexOfAppButtonText) && _cursor.isNull(_cursorIndexOfAppButtonToggleName))) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpOrganizationAlias;
                        if (_cursor.isNull(_cursorIndexOfOrganizationAlias)) {
                            _tmpOrganizationAlias = null;
                        } else {
                            _tmpOrganizationAlias = _cursor.getString(_cursorIndexOfOrganizationAlias);
                        }
                        final String _tmpToken;
                        if (_cursor.isNull(_cursorIndexOfToken)) {
                            _tmpToken = null;
                        } else {
                            _tmpToken = _cursor.getString(_cursorIndexOfToken);
                        }
                        final boolean _tmpIsChecked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                        // Any non-zero stored value reads as true, so only 0 gives false.
                        _tmpIsChecked = _tmp != 0;
                        final boolean _tmpIsHomeFeedEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHomeFeedEnabled);
                        _tmpIsHomeFeedEnabled = _tmp_1 != 0;
                        final boolean _tmpIsCombinedFeedEnabled;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCombinedFeedEnabled);
                        _tmpIsCombinedFeedEnabled = _tmp_2 != 0;
                        final String _tmpAppButtonText;
                        if (_cursor.isNull(_cursorIndexOfAppButtonText)) {
                            _tmpAppButtonText = null;
                        } else {
                            _tmpAppButtonText = _cursor.getString(_cursorIndexOfAppButtonText);
                        }
                        final String _tmpAppButtonToggleName;
                        if (_cursor.isNull(_cursorIndexOfAppButtonToggleName)) {
                            _tmpAppButtonToggleName = null;
                        } else {
                            _tmpAppButtonToggleName = _cursor.getString(_cursorIndexOfAppButtonToggleName);
                        }
                        _tmpSchool = new SchoolEntity(_tmpId,_tmpName,_tmpOrganizationAlias,_tmpToken,_tmpIsChecked,_tmpIsHomeFeedEnabled,_tmpIsCombinedFeedEnabled,_tmpAppButtonText,_tmpAppButtonToggleName);
                    } else {
                        _tmpSchool = null;
                    }
                    // Falls back to an empty list if the id has no entry, so the sections list is
                    // never null.
                    ArrayList<ItemDto> _tmpSectionsCollection_1 = _collectionSections.get(_cursor.getLong(_cursorIndexOfId), null);
                    if (_tmpSectionsCollection_1 == null) {
                        _tmpSectionsCollection_1 = new ArrayList<ItemDto>();
                    }
                    _item = new SchoolWithSections(_tmpSchool,_tmpSectionsCollection_1);
                    _result_1.add(_item);
                }
                // Marked successful only after every row is mapped; an exception skips this line,
                // so endTransaction rolls back.
                dao.database.setTransactionSuccessful();
                _result = _result_1;
            } finally {
                _cursor.close();
                // The cursor is closed and the query released on every path, so this callable can
                // run only once.
                _statement.release();
            }
        } finally {
            // Ends the transaction after the inner cleanup, committing only if it was marked
            // successful above.
            dao.database.endTransaction();
        }
        // _result is assigned only on the success path; on an exception the method throws before
        // reaching this return.
        return _result;
    }
}
