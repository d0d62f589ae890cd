/*
 * Room's implementation of the app database at schema version 1. createOpenHelper wraps a delegate
 * in a RoomOpenHelper, which on open creates the tables for a new file, drops them on a
 * destructive migration and checks every table against the expected layout before the database is
 * used. onOpen hands the live connection to the base class and the invalidation tracker, which
 * watches the same five tables so observing queries rerun after writes. The three DAO getters
 * share one locked creation pattern, and clearAllTables empties every table in one transaction
 * before compacting the file.
 */
package com.branelor.db;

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

import app.school.ChatDao;
import app.school.DeviceDao;
import app.school.NotificationGroupDao;
import app.school.OrganizationDao;
import app.school.ScheduleDao;
import app.school.SchoolDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation of BlackHatDb (file "blackhat_db") holding five tables: schools,
 * section, filters, device and NotificationGroupEntity. Each DAO is created lazily, at most once
 * per instance.
 */
public final class BlackHatDb_Impl extends BlackHatDb {
    /**
     * volatile so a DAO assigned inside the lock by one thread is seen fully built by threads that
     * read the field without locking; the other two fields follow the same rule.
     */
    private volatile NotificationGroupDao _scheduleDao;

    private volatile SchoolDaoImpl _organizationDao;

    private volatile DeviceDao _chatDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 1 given to the delegate is the schema version. The two strings after the delegate
        // are the identity hash and a legacy hash; RoomOpenHelper compares them with the hash
        // stored in room_master_table whenever an existing file is opened and refuses to open it
        // when neither matches.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Runs for a new file and after dropAllTables; each statement must agree column
                // for column with the map built for the same table in onValidateSchema, because
                // RoomOpenHelper validates right after creating, and a difference fails the very
                // first open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `schools` (`id` INTEGER NOT NULL, `name` TEXT, `organization_alias` TEXT, `token` TEXT, `is_checked` INTEGER NOT NULL, `is_home_feed_enabled` INTEGER NOT NULL, `is_combined_feed_enabled` INTEGER NOT NULL, `app_button_text` TEXT, `app_button_toggle_name` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER NOT NULL, `name` TEXT, `iconName` TEXT, `links` TEXT, `type` INTEGER NOT NULL, `features` TEXT, `schoolId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `receive_notifications` INTEGER NOT NULL, `phone_uuid` TEXT, `sku` TEXT, `fcm_token` TEXT, `sync_server` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationGroupEntity` (`id` INTEGER NOT NULL, `name` TEXT, `isChecked` INTEGER NOT NULL, `org_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table keeps the identity hash in a single row; INSERT OR REPLACE
                // overwrites that row, so creating the tables again never leaves a second hash
                // behind.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ee26463ed1494acc1aebd9bdeaecaa9')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Called only for a destructive migration, when the existing data is thrown away;
                // the tables are then created again through createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `schools`");
                db.execSQL("DROP TABLE IF EXISTS `section`");
                db.execSQL("DROP TABLE IF EXISTS `filters`");
                db.execSQL("DROP TABLE IF EXISTS `device`");
                db.execSQL("DROP TABLE IF EXISTS `NotificationGroupEntity`");
                // mCallbacks are the callbacks added to the database builder, or null when none
                // were; they hear of the destructive migration only after all five tables are
                // gone.
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // Called after the tables are created, validated and stamped with the hash, so a
                // callback may already insert rows.
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase must be set first: the tracker set up next and the callbacks after it
                // both query through this connection.
                mDatabase = db;
                // Prepares the tracker's change log on this connection before any callback runs,
                // so writes made by callbacks already notify observers.
                internalInitInvalidationTracker(db);
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes any full-text sync triggers before migration steps change the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Column arguments are name, declared type, NOT NULL, position in the primary key
                // (0 when the column is not part of it), default value and source. Example: id is
                // INTEGER, not null and key position 1, matching PRIMARY KEY(`id`) in
                // createAllTables; name is TEXT and nullable.
                final HashMap<String, TableInfo.Column> _columnsSchools = new HashMap<String, TableInfo.Column>(9);
                _columnsSchools.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("organization_alias", new TableInfo.Column("organization_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("is_home_feed_enabled", new TableInfo.Column("is_home_feed_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("is_combined_feed_enabled", new TableInfo.Column("is_combined_feed_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("app_button_text", new TableInfo.Column("app_button_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSchools.put("app_button_toggle_name", new TableInfo.Column("app_button_toggle_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets: every table is expected to have no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSchools = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSchools = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSchools = new TableInfo("schools", _columnsSchools, _foreignKeysSchools, _indicesSchools);
                // read queries SQLite for the table's current columns, keys and indices in the
                // same form as the expected TableInfo.
                final TableInfo _existingSchools = TableInfo.read(db, "schools");
                // Validation stops at the first table that differs and reports expected and found
                // layouts; Room then fails the open with this text, so later tables are not
                // checked. Example: a file whose is_checked column allows null differs here and
                // the open fails.
                if (!_infoSchools.equals(_existingSchools)) {
                    return new RoomOpenHelper.ValidationResult(false, "schools(model.SchoolEntity).\n"
                            + " Expected:\n" + _infoSchools + "\n"
                            + " Found:\n" + _existingSchools);
                }
                // section: type, schoolId and position are NOT NULL integers with no default, so
                // every row must carry them.
                final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(8);
                _columnsSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("iconName", new TableInfo.Column("iconName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("links", new TableInfo.Column("links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("features", new TableInfo.Column("features", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSection.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSection = new TableInfo("section", _columnsSection, _foreignKeysSection, _indicesSection);
                final TableInfo _existingSection = TableInfo.read(db, "section");
                if (!_infoSection.equals(_existingSection)) {
                    return new RoomOpenHelper.ValidationResult(false, "section(model.ItemHeaderDto).\n"
                            + " Expected:\n" + _infoSection + "\n"
                            + " Found:\n" + _existingSection);
                }
                // filters: position and sectionId must be set on every row; name may be null.
                final HashMap<String, TableInfo.Column> _columnsFilters = new HashMap<String, TableInfo.Column>(4);
                _columnsFilters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilters.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilters.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFilters.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilters = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFilters = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFilters = new TableInfo("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
                final TableInfo _existingFilters = TableInfo.read(db, "filters");
                if (!_infoFilters.equals(_existingFilters)) {
                    return new RoomOpenHelper.ValidationResult(false, "filters(model.FilterEntity).\n"
                            + " Expected:\n" + _infoFilters + "\n"
                            + " Found:\n" + _existingFilters);
                }
                // device: device_id, receive_notifications and sync_server are NOT NULL;
                // phone_uuid, sku and fcm_token may be null.
                final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(7);
                _columnsDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("receive_notifications", new TableInfo.Column("receive_notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("phone_uuid", new TableInfo.Column("phone_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("fcm_token", new TableInfo.Column("fcm_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDevice.put("sync_server", new TableInfo.Column("sync_server", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
                final TableInfo _existingDevice = TableInfo.read(db, "device");
                if (!_infoDevice.equals(_existingDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "device(app.entity.Device).\n"
                            + " Expected:\n" + _infoDevice + "\n"
                            + " Found:\n" + _existingDevice);
                }
                // NotificationGroupEntity: isChecked and org_id are NOT NULL; name may be null.
                final HashMap<String, TableInfo.Column> _columnsNotificationGroupEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsNotificationGroupEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationGroupEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationGroupEntity.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationGroupEntity.put("org_id", new TableInfo.Column("org_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationGroupEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationGroupEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationGroupEntity = new TableInfo("NotificationGroupEntity", _columnsNotificationGroupEntity, _foreignKeysNotificationGroupEntity, _indicesNotificationGroupEntity);
                final TableInfo _existingNotificationGroupEntity = TableInfo.read(db, "NotificationGroupEntity");
                if (!_infoNotificationGroupEntity.equals(_existingNotificationGroupEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationGroupEntity(app.entity.IncentiveRecord).\n"
                            + " Expected:\n" + _infoNotificationGroupEntity + "\n"
                            + " Found:\n" + _existingNotificationGroupEntity);
                }
                // Reached only when all five tables match the expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3ee26463ed1494acc1aebd9bdeaecaa9", "a7143809da4ed905ef6fc05ffeae8f61");
        final Context _context = config.context;
        // The file name comes from the configuration, and with the standard factory a null name
        // opens an in-memory database. The configured factory builds the helper, so it decides
        // which SQLite implementation is used.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables and no views, so both maps are empty. The tracker
        // observes exactly the five tables named here; a table missing from this list would not
        // notify observers when it changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "schools", "section", "filters", "device", "NotificationGroupEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction: success is marked only after the last, so if
            // any delete throws, ending the transaction rolls back and every table keeps its rows.
            // No foreign keys join the tables, so their order does not matter.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `schools`");
            _db.execSQL("DELETE FROM `section`");
            _db.execSQL("DELETE FROM `filters`");
            _db.execSQL("DELETE FROM `device`");
            _db.execSQL("DELETE FROM `NotificationGroupEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the checkpoint and VACUUM, neither of which can do
            // its work inside it.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log into the main file; the returned cursor
            // is closed at once since only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // If clearAllTables was called inside an outer transaction, that one is still open
            // here and VACUUM, which SQLite rejects inside a transaction, is skipped; the rows are
            // still deleted once the outer one commits.
            if (!_db.inTransaction()) {
                // Rebuilds the file without the freed pages, shrinking it on disk.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list: none needs a type converter passed to the builder, so
        // Room checks for none.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScheduleDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrganizationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ChatDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Version 1 has no auto migrations, so this set and the list below are empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = Arrays.asList();
        return _autoMigrations;
    }

    @Override
    public ScheduleDao scheduleDao() {
        // Double-checked creation: the unlocked read serves every call after the first, and the
        // second check inside synchronized(this) stops two first callers from both creating a DAO,
        // so each database holds one.
        if (_scheduleDao != null) {
            return _scheduleDao;
        } else {
            synchronized (this) {
                if (_scheduleDao == null) {
                    // The DAO gets this database to run its queries through.
                    _scheduleDao = new NotificationGroupDao(this);
                }
                return _scheduleDao;
            }
        }
    }

    @Override
    public OrganizationDao getSecondaryDao() {
        // Same one-instance pattern as scheduleDao.
        if (_organizationDao != null) {
            return _organizationDao;
        } else {
            synchronized (this) {
                if (_organizationDao == null) {
                    _organizationDao = new SchoolDaoImpl(this);
                }
                return _organizationDao;
            }
        }
    }

    @Override
    public ChatDao getTertiaryDao() {
        // Same one-instance pattern as scheduleDao.
        if (_chatDao != null) {
            return _chatDao;
        } else {
            synchronized (this) {
                if (_chatDao == null) {
                    _chatDao = new DeviceDao(this);
                }
                return _chatDao;
            }
        }
    }
}
