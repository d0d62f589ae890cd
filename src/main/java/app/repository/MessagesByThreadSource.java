/*
 * A DataSource.Factory whose create returns a new LimitOffsetDataSource over chatDao's database on
 * each call, all sharing the one statement. The library passes each page's cursor to convertRows,
 * which maps every row with a MessageRowReader.
 */
package app.repository;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.chat.data.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the messages of one thread (LIMIT/OFFSET over the given query). Each data source
 * it creates is invalidated when MessageEntity changes.
 */
public final class MessagesByThreadSource extends DataSource.Factory<Integer, MessageEntity> {
    public final ChatDaoImpl chatDao;
    public final RoomSQLiteQuery statement;

    public MessagesByThreadSource(ChatDaoImpl chatDao, RoomSQLiteQuery statement) {
        this.chatDao = chatDao;
        this.statement = statement;
    }

    @Override
    public LimitOffsetDataSource<MessageEntity> create() {
        return new LimitOffsetDataSource<MessageEntity>(chatDao.database, statement, false, true, "MessageEntity") {
            @Override
            protected List<MessageEntity> convertRows(final Cursor cursor) {
                // A reader is built for each page because its column indexes belong to the cursor
                // it was made with.
                final MessageRowReader _reader = new MessageRowReader(cursor, chatDao.converter);
                // The list is sized to the page's row count, since every row becomes one entity.
                final List<MessageEntity> _res = new ArrayList<MessageEntity>(cursor.getCount());
                while (cursor.moveToNext()) {
                    _res.add(_reader.read(cursor));
                }
                return _res;
            }
        };
    }
}
