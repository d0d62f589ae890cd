/*
 * Room database backing four tables: chats, MessageEntity, ParticipantChatThreadCrossRef and
 * ParticipantEntity. createOpenHelper wires an open-helper delegate into SQLite. That delegate
 * creates the tables on a fresh file, drops them on destructive migration, and checks the on-disk
 * schema against the expected layout. On open it stores the connection and starts the invalidation
 * tracker, which watches the same four tables. clearAllTables empties every table in one
 * transaction and then compacts the file. Two accessors each create their DAO once, on first use,
 * guarded by double-checked locking on volatile fields.
 */
package com.branelor.chat.messages.list.provider.repository.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.ChatDaoImpl;
import app.chat.LocalStore;
import app.repository.AttachmentRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database whose table names, DDL and validation layouts must all agree; a change to one
 * table has to be mirrored in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * the invalidation tracker list.
 */
public final class MessagesListDB_Impl extends MessagesListDB {
    /**
     * Cached instance returned by messageStatusDao. It is volatile so a thread reading it outside
     * the lock sees a fully constructed object.
     */
    public volatile ChatDaoImpl _chatDao;
    /**
     * Cached instance returned by messagesDao, published the same way as the field above.
     */
    public volatile app.repository.ChatDaoImpl _participantDao;

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the database declares no shadow tables and no views.
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Writes to these four tables notify observers. A table left out of this list would change
        // without refreshing any live queries that read it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "chats", "MessageEntity", "ParticipantChatThreadCrossRef", "ParticipantEntity");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room fails here when called on the main thread, unless the builder allowed main-thread
        // queries, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes run in one transaction, so either all tables are emptied or, if any
            // statement throws, none are.
            super.beginTransaction();
            // Table order is free because no foreign keys are declared; the validation below
            // expects an empty foreign-key set for every table.
            _db.execSQL("DELETE FROM `chats`");
            _db.execSQL("DELETE FROM `MessageEntity`");
            _db.execSQL("DELETE FROM `ParticipantChatThreadCrossRef`");
            _db.execSQL("DELETE FROM `ParticipantEntity`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so a failed DELETE still rolls back and releases the
            // transaction before the exception propagates.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log into the main file. The cursor is
            // closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If the caller had its own transaction
            // still open around this call, compaction is skipped and only the deletes take effect.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 16 is the schema version handed to the delegate. The two hash strings passed after the
        // delegate are compared with the hash stored in room_master_table, and the first one must
        // match the value written in createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // One row per chat thread, keyed by chatThreadId. Every column is NOT NULL, so
                // inserts must supply all fifteen values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT NOT NULL, `term_id` TEXT NOT NULL, `class_id` TEXT NOT NULL, `channel` TEXT NOT NULL, `title` TEXT NOT NULL, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT NOT NULL, `last_message_send_at` TEXT NOT NULL, `unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, `flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT NOT NULL, `sent_by` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`))");
                // id is assigned by SQLite through AUTOINCREMENT. Only the last four flag-related
                // columns accept NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `backendId` TEXT NOT NULL, `chat_thread_id` TEXT NOT NULL, `content` TEXT NOT NULL, `created_at` TEXT NOT NULL, `attachments` TEXT NOT NULL, `status` INTEGER NOT NULL, `created_by` TEXT NOT NULL, `flagged` INTEGER NOT NULL, `flag_id` TEXT NOT NULL, `association_id` TEXT NOT NULL, `title` TEXT NOT NULL, `association_type` TEXT NOT NULL, `flag_status` TEXT, `message_flag_id` TEXT, `resolved_at` TEXT, `resolution_type` TEXT)");
                // The unique index makes a second row with an existing message_id a constraint
                // conflict. How that conflict resolves depends on the DAO's insert strategy.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_MessageEntity_message_id` ON `MessageEntity` (`message_id`)");
                // Composite key, so each thread–user pair can appear once; repeating a pair
                // conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantChatThreadCrossRef` (`chatThreadId` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`, `userId`))");
                // Participants are keyed by userId, not participantId, so two rows may share a
                // participantId but never a userId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`participantId` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `type` TEXT NOT NULL, `userId` TEXT NOT NULL, `wards` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // Room reads this single-row table on open to check that the stored identity hash
                // still matches the expected schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d4e8d6949dc9b5a1ea16f137b653e48')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs only on a destructive migration. All stored data is lost, and then the
                // registered callbacks are told.
                _db.execSQL("DROP TABLE IF EXISTS `chats`");
                _db.execSQL("DROP TABLE IF EXISTS `MessageEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ParticipantChatThreadCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `ParticipantEntity`");
                // mCallbacks stays null when the builder registered no callbacks, so each loop
                // here is guarded.
                if (MessagesListDB_Impl.this.mCallbacks != null) {
                    int _size = MessagesListDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MessagesListDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // Called only when the database file is new, after createAllTables has run.
                if (MessagesListDB_Impl.this.mCallbacks != null) {
                    int _size = MessagesListDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MessagesListDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is initialised, and before user
                // callbacks run, so anything they query goes through this database.
                MessagesListDB_Impl.this.mDatabase = _db;
                MessagesListDB_Impl.this.internalInitInvalidationTracker(_db);
                if (MessagesListDB_Impl.this.mCallbacks != null) {
                    int _size = MessagesListDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MessagesListDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops any FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // No work is needed after migrating.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsChats = new HashMap(15);
                // Column arguments are name, type affinity, not-null, primary-key position and
                // default value. Position 1 marks chatThreadId as the first and only key column; 0
                // means the column is not part of the key.
                _columnsChats.put("chatThreadId", new TableInfo.Column("chatThreadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("term_id", new TableInfo.Column("term_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("channel", new TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("attachment_count", new TableInfo.Column("attachment_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("last_message_content", new TableInfo.Column("last_message_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("last_message_send_at", new TableInfo.Column("last_message_send_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("unread_messages", new TableInfo.Column("unread_messages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("unread_messages_count", new TableInfo.Column("unread_messages_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("total_participants", new TableInfo.Column("total_participants", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("flagged_message", new TableInfo.Column("flagged_message", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("flagged", new TableInfo.Column("flagged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("wards", new TableInfo.Column("wards", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChats.put("sent_by", new TableInfo.Column("sent_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysChats = new HashSet(0);
                HashSet _indicesChats = new HashSet(0);
                TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
                TableInfo _existingChats = TableInfo.read(_db, "chats");
                // Equality covers columns, foreign keys and indices. An extra column added by a
                // migration, or a changed nullability, makes this fail and the returned message
                // shows both layouts.
                if (!_infoChats.equals(_existingChats)) {
                    return new RoomOpenHelper.ValidationResult(false, "chats(com.branelor.chat.messages.list.provider.repository.local.entity.ChatEntity).\n Expected:\n" + _infoChats + "\n Found:\n" + _existingChats);
                }
                HashMap _columnsMessageEntity = new HashMap(18);
                // id is the sole key column at position 1, matching the AUTOINCREMENT primary key
                // in the DDL.
                _columnsMessageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("backendId", new TableInfo.Column("backendId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("chat_thread_id", new TableInfo.Column("chat_thread_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("created_by", new TableInfo.Column("created_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("flagged", new TableInfo.Column("flagged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("flag_id", new TableInfo.Column("flag_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("association_id", new TableInfo.Column("association_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("association_type", new TableInfo.Column("association_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // These four columns are expected to allow NULL, matching the DDL; declaring any
                // of them not-null here alone would fail validation.
                _columnsMessageEntity.put("flag_status", new TableInfo.Column("flag_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("message_flag_id", new TableInfo.Column("message_flag_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("resolved_at", new TableInfo.Column("resolved_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageEntity.put("resolution_type", new TableInfo.Column("resolution_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysMessageEntity = new HashSet(0);
                HashSet _indicesMessageEntity = new HashSet(1);
                // The table must carry exactly this unique, ascending index on message_id. A
                // missing index or a non-unique index fails the check.
                _indicesMessageEntity.add(new TableInfo.Index("index_MessageEntity_message_id", true, Arrays.asList("message_id"), Arrays.asList("ASC")));
                TableInfo _infoMessageEntity = new TableInfo("MessageEntity", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
                TableInfo _existingMessageEntity = TableInfo.read(_db, "MessageEntity");
                if (!_infoMessageEntity.equals(_existingMessageEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MessageEntity(com.branelor.chat.message_thread.provider.repository.local.entities.MessageEntity).\n Expected:\n" + _infoMessageEntity + "\n Found:\n" + _existingMessageEntity);
                }
                HashMap _columnsParticipantChatThreadCrossRef = new HashMap(2);
                // Key positions 1 and 2 mirror PRIMARY KEY(chatThreadId, userId). Swapping the
                // order in either place would fail validation.
                _columnsParticipantChatThreadCrossRef.put("chatThreadId", new TableInfo.Column("chatThreadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantChatThreadCrossRef.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysParticipantChatThreadCrossRef = new HashSet(0);
                HashSet _indicesParticipantChatThreadCrossRef = new HashSet(0);
                TableInfo _infoParticipantChatThreadCrossRef = new TableInfo("ParticipantChatThreadCrossRef", _columnsParticipantChatThreadCrossRef, _foreignKeysParticipantChatThreadCrossRef, _indicesParticipantChatThreadCrossRef);
                TableInfo _existingParticipantChatThreadCrossRef = TableInfo.read(_db, "ParticipantChatThreadCrossRef");
                if (!_infoParticipantChatThreadCrossRef.equals(_existingParticipantChatThreadCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "ParticipantChatThreadCrossRef(com.branelor.chat.message_thread.provider.repository.local.entities.ParticipantChatThreadCrossRef).\n Expected:\n" + _infoParticipantChatThreadCrossRef + "\n Found:\n" + _existingParticipantChatThreadCrossRef);
                }
                HashMap _columnsParticipantEntity = new HashMap(8);
                _columnsParticipantEntity.put("participantId", new TableInfo.Column("participantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // userId holds key position 1, while participantId above is position 0, consistent
                // with the CREATE TABLE statement.
                _columnsParticipantEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParticipantEntity.put("wards", new TableInfo.Column("wards", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysParticipantEntity = new HashSet(0);
                HashSet _indicesParticipantEntity = new HashSet(0);
                TableInfo _infoParticipantEntity = new TableInfo("ParticipantEntity", _columnsParticipantEntity, _foreignKeysParticipantEntity, _indicesParticipantEntity);
                TableInfo _existingParticipantEntity = TableInfo.read(_db, "ParticipantEntity");
                if (!_infoParticipantEntity.equals(_existingParticipantEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ParticipantEntity(com.branelor.chat.message_thread.provider.repository.local.entities.ParticipantEntity).\n Expected:\n" + _infoParticipantEntity + "\n Found:\n" + _existingParticipantEntity);
                }
                // Reached only when all four tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9d4e8d6949dc9b5a1ea16f137b653e48", "c2c08ccbae4c61e53db489ba70872ce1");
        Context _context = config.context;
        // The open helper needs a context to locate the database file, so a configuration without
        // one is rejected before anything is opened.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // config.name may be null, which gives an in-memory database. The two false flags ask for
        // the normal database directory and no data-loss recovery on corruption.
        SupportSQLiteOpenHelper.Configuration _sqCfg = new SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false);
        // The factory comes from the configuration, so the SQLite backend used is whatever the
        // builder supplied.
        return config.sqliteOpenHelperFactory.create(_sqCfg);
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist, so upgrades rely on manually supplied migrations or
        // destructive fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means the builder does not need to provide any auto-migration spec
        // instances.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type maps to the converter classes it requires from the builder.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Both lists are empty, so neither DAO needs a converter instance supplied at build time.
        _typeConvertersMap.put(LocalStore.class, Collections.emptyList());
        _typeConvertersMap.put(AttachmentRepository.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
    public final AttachmentRepository messagesDao() {
        AttachmentRepository attachmentRepository;
        // Fast path: once the field is set, callers return it without taking the lock.
        if (this._participantDao != null) {
            return this._participantDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads racing past the first check still
            // create only one instance.
            if (this._participantDao == null) {
                this._participantDao = new app.repository.ChatDaoImpl(this);
            }
            // Read while still holding the lock, so the value returned is the one this block saw
            // or stored.
            attachmentRepository = this._participantDao;
        }
        return attachmentRepository;
    }

    @Override // com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
    public final LocalStore messageStatusDao() {
        LocalStore localStore;
        // Same double-checked pattern as messagesDao, caching a single ChatDaoImpl for the
        // lifetime of this database.
        if (this._chatDao != null) {
            return this._chatDao;
        }
        synchronized (this) {
            // The constructor receives this database, so the DAO runs its queries through the
            // connection stored in onOpen.
            if (this._chatDao == null) {
                this._chatDao = new ChatDaoImpl(this);
            }
            localStore = this._chatDao;
        }
        return localStore;
    }
}
