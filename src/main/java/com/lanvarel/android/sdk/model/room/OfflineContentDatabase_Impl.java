/*
 * Room database implementation for the single OfflineContent table. createOpenHelper wires a
 * RoomOpenHelper delegate at schema version 9 that creates, drops and validates the table and
 * forwards create and open events to registered callbacks; the helper is then built from the
 * configuration's factory. offlineContentDao lazily creates one shared DAO bound to this database.
 * clearAllTables empties the table off the main thread, and createInvalidationTracker names the
 * table so observers learn of changes to it.
 */
package com.lanvarel.android.sdk.model.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class OfflineContentDatabase_Impl extends com.lanvarel.android.sdk.model.room.OfflineContentDatabase {
    /**
     * Declared volatile so a thread taking the unlocked fast path in offlineContentDao never sees
     * a partly constructed DAO.
     */
    private volatile com.lanvarel.android.sdk.model.room.OfflineContentDao _offlineContentDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // This is schema version 9. The first hash after the delegate is the identity hash also
        // written to room_master_table; RoomOpenHelper compares the stored one with it on open to
        // detect a schema mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This definition, the TableInfo in validateMigration and the DAO's column reads
                // must agree; columns without NOT NULL are the ones the DAO reads as possibly
                // null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineContent` (`id` INTEGER NOT NULL, `licenseKeySetId` BLOB, `downloadAction` BLOB, `downloadStatusInt` INTEGER NOT NULL, `licenceSecondsRemaining` INTEGER NOT NULL, `licencePlaybackRemaining` INTEGER NOT NULL, `licenceLastTimeChecked` INTEGER NOT NULL, `productThumbnailUrl` TEXT, `deliveryCapabilityCode` INTEGER NOT NULL, `pricingPlanId` INTEGER NOT NULL, `playbackDuration` INTEGER NOT NULL, `chromecastDCId` INTEGER NOT NULL, `productGuidanceRatingFormatted` TEXT, `downloadPercentage` REAL NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT, `contentUrl` TEXT NOT NULL, `drmUrl` TEXT, `drmToken` TEXT, `drmProtected` INTEGER, `drmScheme` TEXT, `name` TEXT, `mediaId` INTEGER NOT NULL, `viewContentReference` TEXT, `progressSeconds` INTEGER NOT NULL, `closedCaptions` TEXT, `seasonNumber` INTEGER NOT NULL, `episodeNumber` INTEGER NOT NULL, `seriesName` TEXT, `productGenreList` TEXT, `productRating` TEXT, `isStreamingPreview` INTEGER NOT NULL, `isRentalPreview` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps room_master_table at one row holding the
                // current identity hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b1612b0fafe37cfc85b5dbcda668e50f\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only OfflineContent; room_master_table is kept, and its row is replaced
                // when createAllTables runs again.
                _db.execSQL("DROP TABLE IF EXISTS `OfflineContent`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered; otherwise each callback
                // gets onCreate in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and invalidation tracker are set before user callbacks
                // run, so a callback that queries or writes already has tracking in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected schema after a migration: 33 columns, 14 for OfflineContent itself plus
                // 19 for the embedded PlaybackItem.
                final HashMap<String, TableInfo.Column> _columnsOfflineContent = new HashMap<String, TableInfo.Column>(33);
                // The arguments are name, type affinity, NOT NULL flag and primary-key position.
                // id is the only key column, at position 1, and every other column uses 0.
                _columnsOfflineContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsOfflineContent.put("licenseKeySetId", new TableInfo.Column("licenseKeySetId", "BLOB", false, 0));
                _columnsOfflineContent.put("downloadAction", new TableInfo.Column("downloadAction", "BLOB", false, 0));
                _columnsOfflineContent.put("downloadStatusInt", new TableInfo.Column("downloadStatusInt", "INTEGER", true, 0));
                _columnsOfflineContent.put("licenceSecondsRemaining", new TableInfo.Column("licenceSecondsRemaining", "INTEGER", true, 0));
                _columnsOfflineContent.put("licencePlaybackRemaining", new TableInfo.Column("licencePlaybackRemaining", "INTEGER", true, 0));
                _columnsOfflineContent.put("licenceLastTimeChecked", new TableInfo.Column("licenceLastTimeChecked", "INTEGER", true, 0));
                _columnsOfflineContent.put("productThumbnailUrl", new TableInfo.Column("productThumbnailUrl", "TEXT", false, 0));
                _columnsOfflineContent.put("deliveryCapabilityCode", new TableInfo.Column("deliveryCapabilityCode", "INTEGER", true, 0));
                _columnsOfflineContent.put("pricingPlanId", new TableInfo.Column("pricingPlanId", "INTEGER", true, 0));
                _columnsOfflineContent.put("playbackDuration", new TableInfo.Column("playbackDuration", "INTEGER", true, 0));
                _columnsOfflineContent.put("chromecastDCId", new TableInfo.Column("chromecastDCId", "INTEGER", true, 0));
                _columnsOfflineContent.put("productGuidanceRatingFormatted", new TableInfo.Column("productGuidanceRatingFormatted", "TEXT", false, 0));
                _columnsOfflineContent.put("downloadPercentage", new TableInfo.Column("downloadPercentage", "REAL", true, 0));
                _columnsOfflineContent.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0));
                _columnsOfflineContent.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
                _columnsOfflineContent.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", true, 0));
                _columnsOfflineContent.put("drmUrl", new TableInfo.Column("drmUrl", "TEXT", false, 0));
                _columnsOfflineContent.put("drmToken", new TableInfo.Column("drmToken", "TEXT", false, 0));
                _columnsOfflineContent.put("drmProtected", new TableInfo.Column("drmProtected", "INTEGER", false, 0));
                _columnsOfflineContent.put("drmScheme", new TableInfo.Column("drmScheme", "TEXT", false, 0));
                _columnsOfflineContent.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsOfflineContent.put("mediaId", new TableInfo.Column("mediaId", "INTEGER", true, 0));
                _columnsOfflineContent.put("viewContentReference", new TableInfo.Column("viewContentReference", "TEXT", false, 0));
                _columnsOfflineContent.put("progressSeconds", new TableInfo.Column("progressSeconds", "INTEGER", true, 0));
                _columnsOfflineContent.put("closedCaptions", new TableInfo.Column("closedCaptions", "TEXT", false, 0));
                _columnsOfflineContent.put("seasonNumber", new TableInfo.Column("seasonNumber", "INTEGER", true, 0));
                _columnsOfflineContent.put("episodeNumber", new TableInfo.Column("episodeNumber", "INTEGER", true, 0));
                _columnsOfflineContent.put("seriesName", new TableInfo.Column("seriesName", "TEXT", false, 0));
                _columnsOfflineContent.put("productGenreList", new TableInfo.Column("productGenreList", "TEXT", false, 0));
                _columnsOfflineContent.put("productRating", new TableInfo.Column("productRating", "TEXT", false, 0));
                _columnsOfflineContent.put("isStreamingPreview", new TableInfo.Column("isStreamingPreview", "INTEGER", true, 0));
                _columnsOfflineContent.put("isRentalPreview", new TableInfo.Column("isRentalPreview", "INTEGER", true, 0));
                // No foreign keys or indices are expected, so an existing table that has any fails
                // the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineContent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineContent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineContent = new TableInfo("OfflineContent", _columnsOfflineContent, _foreignKeysOfflineContent, _indicesOfflineContent);
                // Reads the table as it exists on disk. Any difference from the expected info in a
                // column's type, nullability or key position throws, stopping the database from
                // opening; for example, a migration that leaves drmProtected as NOT NULL would
                // fail here.
                final TableInfo _existingOfflineContent = TableInfo.read(_db, "OfflineContent");
                if (! _infoOfflineContent.equals(_existingOfflineContent)) {
                    throw new IllegalStateException("Migration didn't properly handle OfflineContent(com.lanvarel.android.sdk.model.room.OfflineContent).\n"
                            + " Expected:\n" + _infoOfflineContent + "\n"
                            + " Found:\n" + _existingOfflineContent);
                }
            }
        }, "b1612b0fafe37cfc85b5dbcda668e50f", "bbf0ce9b6937e1460dc469d67233f710");
        // The helper opens the file named in the configuration and routes create, upgrade and open
        // events through the RoomOpenHelper callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only OfflineContent is tracked, so observers are notified of writes to that table.
        return new InvalidationTracker(this, "OfflineContent");
    }

    @Override
    public void clearAllTables() {
        // Rejects a main-thread call before touching the database.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it commits as a whole or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `OfflineContent`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction comes first so the checkpoint and VACUUM see committed data.
            super.endTransaction();
            // When write-ahead logging is in use, a FULL checkpoint copies logged pages into the
            // main database file; the returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when the caller still holds an
            // outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public com.lanvarel.android.sdk.model.room.OfflineContentDao offlineContentDao() {
        // Fast path without locking once the DAO exists.
        if (_offlineContentDao != null) {
            return _offlineContentDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one DAO.
                if(_offlineContentDao == null) {
                    _offlineContentDao = new OfflineContentDao_Impl(this);
                }
                return _offlineContentDao;
            }
        }
    }
}
