package app.repository;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.StringUtil;

import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import app.chat.StringListConverter;

import app.chat.data.AssociationEntity;
import app.chat.data.AttachmentListParser;
import app.chat.data.FlagDetailsEntity;
import app.chat.data.MessageEntity;
import app.chat.data.ParticipantEntity;
import app.chat.data.MessageAndParticipant;
import app.chat.data.ParticipantByChatThread;

import chat.ChatEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room-style DAO over RoomDatabase: message and participant writes go through shared prepared
 * statements, reads map cursor columns by name or fixed position.
 */
public final class ChatDaoImpl implements AttachmentRepository {

    public final RoomDatabase database;
    public final AttachmentListParser converter = new AttachmentListParser();
    public final StringListConverter listConverter = new StringListConverter();
    public final EntityInsertionAdapter messageInsert;

    public final ParticipantInsertAdapter participantInsert;
    public final ParticipantInsertIgnoreAdapter participantInsertIgnore;
    public final MessageDeleteAdapter messageDelete;
    public final MessageDeleteByThreadAdapter messageDeleteByThread;
    public final MessageFlagUpdateAdapter messageFlagUpdate;


    public ChatDaoImpl(RoomDatabase database) {
        this.database = database;
        this.messageInsert = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; any
                // nonzero id replaces that row.
                return "INSERT OR REPLACE INTO `MessageEntity` (`id`,`message_id`,`backendId`,`chat_thread_id`,`content`,`created_at`,`attachments`,`status`,`created_by`,`flagged`,`flag_id`,`association_id`,`title`,`association_type`,`flag_status`,`message_flag_id`,`resolved_at`,`resolution_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                final MessageEntity entity = (MessageEntity) item;
                statement.bindLong(1, entity.id);
                if (entity.messageId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.messageId);
                }
                if (entity.backendId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.backendId);
                }
                if (entity.chatThreadId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.chatThreadId);
                }
                if (entity.content == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.content);
                }
                if (entity.createdAt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.createdAt);
                }
                // Use Gson to convert List to JSON String
                String attachmentsJson = new Gson().toJson(entity.getAttachments());
                statement.bindString(7, attachmentsJson);
                statement.bindLong(8, entity.status);
                if (entity.createdBy == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.createdBy);
                }
                // Booleans are stored as 1 or 0, matching the reads that treat nonzero as true.
                statement.bindLong(10, entity.isFlagged() ? 1 : 0);
                if (entity.flagId == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.flagId);
                }
                AssociationEntity association = entity.association;
                // A missing association binds NULL to all three association columns, so stale
                // values from a replaced row do not survive.
                if (association != null) {
                    if (association.id == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, association.id);
                    }
                    if (association.title == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, association.title);
                    }
                    if (association.type == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, association.type);
                    }
                } else {
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                FlagDetailsEntity flagDetails = entity.flagDetails;
                // A missing flagDetails clears columns 15 to 18 the same way.
                if (flagDetails != null) {
                    if (flagDetails.status == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, flagDetails.status);
                    }
                    if (flagDetails.messageFlagId == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, flagDetails.messageFlagId);
                    }
                    if (flagDetails.resolvedAt == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, flagDetails.resolvedAt);
                    }
                    if (flagDetails.resolutionType == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, flagDetails.resolutionType);
                    }
                } else {
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
            }
        };
        this.participantInsert = new ParticipantInsertAdapter(database);
        this.participantInsertIgnore = new ParticipantInsertIgnoreAdapter(database);
        this.messageDelete = new MessageDeleteAdapter(database);
        this.messageDeleteByThread = new MessageDeleteByThreadAdapter(database);
        this.messageFlagUpdate = new MessageFlagUpdateAdapter(database);
    }

    @Override
    public Object uploadAttachment(final String messageId, Continuation<? super MessageAndParticipant> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE message_id = ? ", 1);
        int _argIndex = 1;
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal,
                new MessageByIdQuery(this, _statement),
                $completion);
    }

    @Override
    public Object fetchFile(final String chatThreadId, Continuation<? super ParticipantByChatThread> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE chatThreadId == ?", 1);
        int _argIndex = 1;
        if (chatThreadId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, chatThreadId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<ParticipantByChatThread>() {
            @Override
            public ParticipantByChatThread call() {
                // The relation load below issues a second query; the transaction keeps it
                // consistent with this cursor.
                database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfChatThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatThreadId");
                        final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "term_id");
                        final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
                        final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_count");
                        final int _cursorIndexOfLastMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_content");
                        final int _cursorIndexOfLastMessageSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_send_at");
                        final int _cursorIndexOfUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_messages");
                        final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_messages_count");
                        final int _cursorIndexOfTotalParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "total_participants");
                        final int _cursorIndexOfFlaggedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged_message");
                        final int _cursorIndexOfFlagged = CursorUtil.getColumnIndexOrThrow(_cursor, "flagged");
                        final int _cursorIndexOfWards = CursorUtil.getColumnIndexOrThrow(_cursor, "wards");
                        final int _cursorIndexOfSentBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_by");
                        final ArrayMap<String, ArrayList<ParticipantEntity>> _collectionParticipantEntity = new ArrayMap<String, ArrayList<ParticipantEntity>>();
                        // First pass only collects distinct chatThreadId keys, each with an empty
                        // list to be filled by loadAttachmentsInto.
                        while (_cursor.moveToNext()) {
                            final String _tmpKey = _cursor.getString(_cursorIndexOfChatThreadId);
                            ArrayList<ParticipantEntity> _tmpRelation = _collectionParticipantEntity.getOrDefault(_tmpKey, null);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<ParticipantEntity>();
                                _collectionParticipantEntity.put(_tmpKey, _tmpRelation);
                            }
                        }
                        // Rewind so the cursor can be read again after the relation lookup.
                        _cursor.moveToPosition(-1);
                        loadAttachmentsInto(_collectionParticipantEntity);
                        final ParticipantByChatThread _result;
                        // Only the first row becomes the result; an empty cursor yields null
                        // rather than an empty object.
                        if (_cursor.moveToFirst()) {
                            final ChatEntity _tmpChat;
                            // A row whose mapped columns are all NULL yields a null chat but still
                            // carries a participant list.
                            if (!(_cursor.isNull(_cursorIndexOfChatThreadId) && _cursor.isNull(_cursorIndexOfTermId) && _cursor.isNull(_cursorIndexOfClassId) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAttachmentCount) && _cursor.isNull(_cursorIndexOfLastMessageContent) && _cursor.isNull(_cursorIndexOfLastMessageSentAt) && _cursor.isNull(_cursorIndexOfUnreadMessages) && _cursor.isNull(_cursorIndexOfUnreadMessagesCount) && _cursor.isNull(_cursorIndexOfTotalParticipants) && _cursor.isNull(_cursorIndexOfFlaggedMessage) && _cursor.isNull(_cursorIndexOfFlagged) && _cursor.isNull(_cursorIndexOfWards) && _cursor.isNull(_cursorIndexOfSentBy))) {
                                final String _tmpChatThreadId;
                                if (_cursor.isNull(_cursorIndexOfChatThreadId)) {
                                    _tmpChatThreadId = null;
                                } else {
                                    _tmpChatThreadId = _cursor.getString(_cursorIndexOfChatThreadId);
                                }
                                final String _tmpTermId;
                                if (_cursor.isNull(_cursorIndexOfTermId)) {
                                    _tmpTermId = null;
                                } else {
                                    _tmpTermId = _cursor.getString(_cursorIndexOfTermId);
                                }
                                final String _tmpClassId;
                                if (_cursor.isNull(_cursorIndexOfClassId)) {
                                    _tmpClassId = null;
                                } else {
                                    _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                                }
                                final String _tmpChannel;
                                if (_cursor.isNull(_cursorIndexOfChannel)) {
                                    _tmpChannel = null;
                                } else {
                                    _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                                }
                                final String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final int _tmpAttachmentCount;
                                // getInt on a NULL column returns 0, so NULL counts read as zero
                                // rather than failing.
                                _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
                                final String _tmpLastMessageContent;
                                if (_cursor.isNull(_cursorIndexOfLastMessageContent)) {
                                    _tmpLastMessageContent = null;
                                } else {
                                    _tmpLastMessageContent = _cursor.getString(_cursorIndexOfLastMessageContent);
                                }
                                final String _tmpLastMessageSentAt;
                                if (_cursor.isNull(_cursorIndexOfLastMessageSentAt)) {
                                    _tmpLastMessageSentAt = null;
                                } else {
                                    _tmpLastMessageSentAt = _cursor.getString(_cursorIndexOfLastMessageSentAt);
                                }
                                final boolean _tmpUnreadMessages;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfUnreadMessages);
                                _tmpUnreadMessages = _tmp != 0;
                                final int _tmpUnreadMessagesCount;
                                _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
                                final int _tmpTotalParticipants;
                                _tmpTotalParticipants = _cursor.getInt(_cursorIndexOfTotalParticipants);
                                final int _tmpFlaggedMessage;
                                _tmpFlaggedMessage = _cursor.getInt(_cursorIndexOfFlaggedMessage);
                                final boolean _tmpFlagged;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfFlagged);
                                _tmpFlagged = _tmp_1 != 0;
                                final String _tmpWards;
                                if (_cursor.isNull(_cursorIndexOfWards)) {
                                    _tmpWards = null;
                                } else {
                                    _tmpWards = _cursor.getString(_cursorIndexOfWards);
                                }
                                final List<String> _tmpWards_1;
                                // The wards text is handed to listConverter even when null; how
                                // null parses depends on that converter.
                                _tmpWards_1 = listConverter.parseStringList(_tmpWards);
                                final String _tmpSentBy;
                                if (_cursor.isNull(_cursorIndexOfSentBy)) {
                                    _tmpSentBy = null;
                                } else {
                                    _tmpSentBy = _cursor.getString(_cursorIndexOfSentBy);
                                }
                                _tmpChat = new ChatEntity(_tmpChatThreadId, _tmpTermId, _tmpClassId, _tmpChannel, _tmpTitle, _tmpAttachmentCount, _tmpLastMessageContent, _tmpLastMessageSentAt, _tmpUnreadMessages, _tmpUnreadMessagesCount, _tmpTotalParticipants, _tmpFlaggedMessage, _tmpFlagged, _tmpWards_1, _tmpSentBy);
                            } else {
                                _tmpChat = null;
                            }
                            final ArrayList<ParticipantEntity> _tmpParticipants_1;
                            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfChatThreadId);
                            final ArrayList<ParticipantEntity> _tmpRelation_1 = _collectionParticipantEntity.getOrDefault(_tmpKey_1, null);
                            // A thread with no participants gets a fresh empty list, so the result
                            // list is never null.
                            if (_tmpRelation_1 == null) {
                                _tmpParticipants_1 = new ArrayList<ParticipantEntity>();
                            } else {
                                _tmpParticipants_1 = _tmpRelation_1;
                            }
                            _result = new ParticipantByChatThread(_tmpChat, _tmpParticipants_1);
                        } else {
                            _result = null;
                        }
                        // Marks the read transaction successful only after mapping finished; an
                        // exception before this rolls back.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // The query object is released only here, so it must not be reused after
                        // this call.
                        _statement.release();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateFile(final MessageEntity entity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    final SupportSQLiteStatement _stmt = messageDelete.acquire();
                    try {
                        messageDelete.bind(_stmt, entity);
                        _stmt.executeUpdateDelete();
                    } finally {
                        messageDelete.release(_stmt);
                    }
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public MessagesByThreadSource observeFiles(String chatThreadId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC ", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, chatThreadId);
        return new MessagesByThreadSource(this, _statement);
    }

    @Override
    public Flow<List<MessageAndParticipant>> observeFolder(String threadId) {
        // status is compared to the text '1'; results are newest first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id == ? and status == '1' ORDER BY created_at DESC", 1);
        int _argIndex = 1;
        if (threadId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, threadId);
        }
        // The flow re-queries when either ParticipantEntity or MessageEntity changes, not just
        // messages.
        return CoroutinesRoom.createFlow(database, true, new String[]{"ParticipantEntity", "MessageEntity"}, new MessagesFlowQuery(this, _statement));
    }

    @Override
    public Object deleteFile(final String threadId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = messageDeleteByThread.acquire();
                int _argIndex = 1;
                if (threadId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, threadId);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement is returned to its shared pool after the transaction ends,
                    // even on failure.
                    messageDeleteByThread.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object moveFiles(final List<ParticipantEntity> messages, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new InsertParticipantsSuspendTask(this, messages), $completion);
    }

    @Override
    public Object copyFile(MessageEntity message, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(database, true, new InsertMessageTask(this, message), $completion);
    }

    @Override
    public Object createFiles(List<MessageEntity> messages, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new InsertParticipantsTask(this, messages), $completion);
    }

    @Override
    public Object fetchPage(ParticipantEntity participant, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new ParticipantInsertTask(this, participant), $completion);
    }

    @Override
    public Object setFileVisibility(String backendId, boolean flagged, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new FlagUpdateTask(this, flagged, backendId), $completion);
    }

    /**
     * Fills _map values with participants whose userId equals a key; keys with no matching row
     * keep their prior value.
     */
    public final void loadParticipantsInto(ArrayMap<String, ParticipantEntity> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Split large key sets into batches of 999.
        if (_map.size() > 999) {
            ArrayMap<String, ParticipantEntity> _tmpInnerMap = new ArrayMap<String, ParticipantEntity>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadParticipantsInto(_tmpInnerMap);
                    // Copies the loaded participants from the chunk map back into the caller's
                    // map.
                    _map.putAll((Map<String, ParticipantEntity>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ParticipantEntity>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadParticipantsInto(_tmpInnerMap);
                _map.putAll((Map<String, ParticipantEntity>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `participantId`,`first_name`,`last_name`,`email`,`avatar_url`,`type`,`userId`,`wards` FROM `ParticipantEntity` WHERE `userId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bound parameter per key; e.g. 3 keys build "IN (?,?,?)" with 3 arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "userId");
            // Without a userId column no row can be matched to a key, so nothing is loaded.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions follow the explicit column order in the SELECT above; reordering that list
            // breaks these indexes.
            final int _cursorIndexOfParticipantId = 0;
            final int _cursorIndexOfFirstName = 1;
            final int _cursorIndexOfLastName = 2;
            final int _cursorIndexOfEmail = 3;
            final int _cursorIndexOfAvatarUrl = 4;
            final int _cursorIndexOfType = 5;
            final int _cursorIndexOfUserId = 6;
            final int _cursorIndexOfWards = 7;
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows for keys not in the map are skipped; a later row with the same key
                // overwrites an earlier one.
                if (!_map.containsKey(_tmpKey)) {
                    continue;
                }
                final String _tmpParticipantId;
                if (_cursor.isNull(_cursorIndexOfParticipantId)) {
                    _tmpParticipantId = null;
                } else {
                    _tmpParticipantId = _cursor.getString(_cursorIndexOfParticipantId);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpAvatarUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null;
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpWards;
                if (_cursor.isNull(_cursorIndexOfWards)) {
                    _tmpWards = null;
                } else {
                    _tmpWards = _cursor.getString(_cursorIndexOfWards);
                }
                final ParticipantEntity _item_1 = new ParticipantEntity(_tmpParticipantId, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpAvatarUrl, _tmpType, _tmpUserId, _tmpWards);
                _map.put(_tmpKey, _item_1);
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends participants linked to each chat thread via the cross-reference table into the lists
     * already in _map.
     */
    public final void loadAttachmentsInto(ArrayMap<String, ArrayList<ParticipantEntity>> _map) {
        final Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Split large key sets into batches of 999.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<ParticipantEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ParticipantEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk shares the caller's list objects, so loads into the chunk land in the
                // caller's lists without copying back.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    loadAttachmentsInto(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<ParticipantEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                loadAttachmentsInto(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `ParticipantEntity`.`participantId` AS `participantId`,`ParticipantEntity`.`first_name` AS `first_name`,`ParticipantEntity`.`last_name` AS `last_name`,`ParticipantEntity`.`email` AS `email`,`ParticipantEntity`.`avatar_url` AS `avatar_url`,`ParticipantEntity`.`type` AS `type`,`ParticipantEntity`.`userId` AS `userId`,`ParticipantEntity`.`wards` AS `wards`,_junction.`chatThreadId` FROM `ParticipantChatThreadCrossRef` AS _junction INNER JOIN `ParticipantEntity` ON (_junction.`userId` = `ParticipantEntity`.`userId`) WHERE _junction.`chatThreadId` IN (");
        final int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : _keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // _junction.chatThreadId;
            final int _itemKeyIndex = 8;
            final int _cursorIndexOfParticipantId = 0;
            final int _cursorIndexOfFirstName = 1;
            final int _cursorIndexOfLastName = 2;
            final int _cursorIndexOfEmail = 3;
            final int _cursorIndexOfAvatarUrl = 4;
            final int _cursorIndexOfType = 5;
            final int _cursorIndexOfUserId = 6;
            final int _cursorIndexOfWards = 7;
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<ParticipantEntity> _tmpRelation = _map.getOrDefault(_tmpKey, null);
                // Rows whose thread key has no list in the map are skipped.
                if (_tmpRelation == null) {
                    continue;
                }
                final String _tmpParticipantId;
                if (_cursor.isNull(_cursorIndexOfParticipantId)) {
                    _tmpParticipantId = null;
                } else {
                    _tmpParticipantId = _cursor.getString(_cursorIndexOfParticipantId);
                }
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpAvatarUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null;
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpWards;
                if (_cursor.isNull(_cursorIndexOfWards)) {
                    _tmpWards = null;
                } else {
                    _tmpWards = _cursor.getString(_cursorIndexOfWards);
                }
                final ParticipantEntity _item_1 = new ParticipantEntity(_tmpParticipantId, _tmpFirstName, _tmpLastName, _tmpEmail, _tmpAvatarUrl, _tmpType, _tmpUserId, _tmpWards);
                _tmpRelation.add(_item_1);
            }
        } finally {
            _cursor.close();
        }
    }
}
