/*
 * Reads the statement's rows in two steps inside one transaction of chatDao's database. The first
 * pass gathers each non-null created_by as a key of an ArrayMap with null values, and
 * chatDao.loadParticipantsInto is given that map. The second step maps only the first row and
 * pairs it with the map's entry for its key.
 */
package app.repository;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.chat.data.MessageAndParticipant;
import app.chat.data.MessageEntity;
import app.chat.data.ParticipantEntity;

import java.util.concurrent.Callable;

/**
 * Reads one message with its author. The message row and the participant lookup run in one
 * transaction; no row gives null.
 */
public final class MessageByIdQuery implements Callable<MessageAndParticipant> {
    public final ChatDaoImpl chatDao;
    public final RoomSQLiteQuery statement;

    public MessageByIdQuery(ChatDaoImpl chatDao, RoomSQLiteQuery statement) {
        this.chatDao = chatDao;
        this.statement = statement;
    }

    @Override
    public MessageAndParticipant call() {
        chatDao.database.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(chatDao.database, statement, true, null);
            try {
                final MessageRowReader _reader = new MessageRowReader(_cursor, chatDao.converter);
                final ArrayMap<String, ParticipantEntity> _participants = new ArrayMap<String, ParticipantEntity>();
                while (_cursor.moveToNext()) {
                    final String _key = _reader.createdBy(_cursor);
                    if (_key != null) {
                        // Map keys are distinct, so two rows by one author add only one key.
                        _participants.put(_key, null);
                    }
                }
                _cursor.moveToPosition(-1);
                chatDao.loadParticipantsInto(_participants);
                MessageAndParticipant _result = null;
                if (_cursor.moveToFirst()) {
                    final MessageEntity _message = _reader.read(_cursor);
                    final String _key = _reader.createdBy(_cursor);
                    // A null created_by, or a key whose entry is still null after loading, gives a
                    // message with a null participant.
                    _result = new MessageAndParticipant(_message, _key == null ? null : _participants.get(_key));
                }
                chatDao.database.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // The statement is used only once, so it is released together with the cursor.
                statement.release();
            }
        } finally {
            chatDao.database.endTransaction();
        }
    }
}
