/*
 * Reads every row of the statement twice within one transaction of chatDao's database. The first
 * pass collects the distinct non-null created_by keys into an ArrayMap, and
 * chatDao.loadParticipantsInto receives that map. The second pass maps each row and pairs it with
 * its key's entry. Holding the transaction across both passes keeps the participant lookup on the
 * same database state as the message rows.
 */
package app.repository;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.chat.data.MessageAndParticipant;
import app.chat.data.ParticipantEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The reader behind the thread's message flow: every matching message with its author. It keeps
 * its query so the flow can run it again on each change to MessageEntity or ParticipantEntity.
 */
public final class MessagesFlowQuery implements Callable<List<MessageAndParticipant>> {
    public final ChatDaoImpl chatDao;
    public final RoomSQLiteQuery statement;

    public MessagesFlowQuery(ChatDaoImpl chatDao, RoomSQLiteQuery statement) {
        this.chatDao = chatDao;
        this.statement = statement;
    }

    @Override
    public List<MessageAndParticipant> call() {
        chatDao.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(chatDao.database, statement, true, null);
            try {
                final MessageRowReader _reader = new MessageRowReader(_cursor, chatDao.converter);
                final ArrayMap<String, ParticipantEntity> _participants = new ArrayMap<String, ParticipantEntity>();
                while (_cursor.moveToNext()) {
                    final String _key = _reader.createdBy(_cursor);
                    if (_key != null) {
                        _participants.put(_key, null);
                    }
                }
                // The first loop leaves the cursor past the last row; without this rewind, the
                // second loop would find no row and return an empty list.
                _cursor.moveToPosition(-1);
                chatDao.loadParticipantsInto(_participants);
                final List<MessageAndParticipant> _result = new ArrayList<MessageAndParticipant>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final String _key = _reader.createdBy(_cursor);
                    // A null author key, or an entry still null after loading, gives a null
                    // participant; a query with no rows gives an empty list.
                    _result.add(new MessageAndParticipant(_reader.read(_cursor),
                            _key == null ? null : _participants.get(_key)));
                }
                chatDao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
            }
        } finally {
            chatDao.database.endTransaction();
        }
    }

    // The query is reused on every flow emission, so it is released only when this callable is collected.
    @Override
    protected void finalize() {
        statement.release();
    }
}
