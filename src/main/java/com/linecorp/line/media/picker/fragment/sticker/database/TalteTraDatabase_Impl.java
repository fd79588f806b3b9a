/*
 * Concrete TalteTraDatabase that defines three tables of recent items at schema version 1 and
 * lazily creates one DAO object per accessor. createOpenHelper wraps the nested callback delegate
 * in a RoomOpenHelper. That helper runs createAllTables on a new file, onValidateSchema after
 * creating or migrating, and onOpen afterwards, where builder callbacks such as
 * TalteTraDatabase.CreateCallback are run. The three table names recur in createAllTables,
 * dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker, so a rename must
 * touch all of them.
 */
package com.linecorp.line.media.picker.fragment.sticker.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.taltetra.dao.RecentMelderelDao;
import app.taltetra.dao.RecentMelderelDaoImpl;
import app.taltetra.dao.TalteTraDao;
import app.taltetra.dao.TalteTraDao2;
import app.taltetra.dao.TalteTraDaoImpl;
import app.taltetra.dao.TalteTraStore;

public final class TalteTraDatabase_Impl extends TalteTraDatabase {

    /**
     * Each field is null until its accessor's first call, and then holds the one DAO for this
     * database instance.
     */
    public volatile TalteTraDaoImpl cachedGalleryStickerDao;
    public volatile TalteTraDao2 cachedLineStickerDao;
    public volatile RecentMelderelDaoImpl cachedMelderelDao;

    /**
     * Built with version 1 and handed to RoomOpenHelper; each method acts on the raw SQLite
     * connection while Room creates, migrates or opens the file.
     */
    private final class callback extends RoomOpenHelper.Delegate {
        public callback(int version) {
            super(version);
        }

        @Override
        public final void createAllTables(SupportSQLiteDatabase sqlDatabase) {
            // Every column is NOT NULL and each table has a single-column primary key. An insert
            // that repeats a key fails with a constraint error unless it names a conflict
            // strategy. This DDL must stay identical to what onValidateSchema expects.
            sqlDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RecentGallerySticker` (`uniqueId` TEXT NOT NULL, `stickerId` TEXT NOT NULL, `stickerName` TEXT NOT NULL, `packageId` TEXT NOT NULL, `unicodeEmoji` TEXT NOT NULL, `itemIndexOfOriginList` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))");
            // packageId is INTEGER here but TEXT in the other two tables, and onValidateSchema
            // expects the same split.
            sqlDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RecentLineSticker` (`stickerName` TEXT NOT NULL, `stickerId` TEXT NOT NULL, `packageId` INTEGER NOT NULL, `itemIndexOfOriginList` INTEGER NOT NULL, PRIMARY KEY(`stickerName`))");
            sqlDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RecentLineMelderel` (`melderelName` TEXT NOT NULL, `packageId` TEXT NOT NULL, `packageVersion` INTEGER NOT NULL, `melderelId` TEXT NOT NULL, `itemIndexOfOriginList` INTEGER NOT NULL, PRIMARY KEY(`melderelName`))");
            // room_master_table keeps one row, id 42, holding the identity hash. RoomOpenHelper
            // compares it with the hash passed in createOpenHelper when the file opens, so the two
            // strings must match.
            sqlDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            sqlDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cac60f67d5af488a75da94bafc6f8f78')");
        }

        @Override
        public final void dropAllTables(SupportSQLiteDatabase sqlDatabase) {
            // Drops only the three entity tables; the later INSERT OR REPLACE on id 42 overwrites
            // the master row.
            sqlDatabase.execSQL("DROP TABLE IF EXISTS `RecentGallerySticker`");
            sqlDatabase.execSQL("DROP TABLE IF EXISTS `RecentLineSticker`");
            sqlDatabase.execSQL("DROP TABLE IF EXISTS `RecentLineMelderel`");
            List callbacks = TalteTraDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    TalteTraDatabase_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onCreate(SupportSQLiteDatabase sqlDatabase) {
            List callbacks = TalteTraDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    TalteTraDatabase_Impl.this.mCallbacks.get(i).getClass();
                }
            }
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase sqlDatabase) {
            // mDatabase is set and the invalidation tracker started before the registered
            // callbacks run. A callback such as TalteTraDatabase.CreateCallback therefore sees a
            // database already in place.
            TalteTraDatabase_Impl.this.mDatabase = sqlDatabase;
            TalteTraDatabase_Impl.this.internalInitInvalidationTracker(sqlDatabase);
            List callbacks = TalteTraDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    TalteTraDatabase_Impl.this.mCallbacks.get(i).onOpen(sqlDatabase);
                }
            }
        }

        @Override
        public final void onPreMigrate(SupportSQLiteDatabase sqlDatabase) {
            // Removes FTS sync triggers before a migration runs; none of the tables here is an FTS
            // table.
            DBUtil.dropFtsSyncTriggers(sqlDatabase);
        }

        /**
         * There is nothing to rebuild after a migration.
         */
        @Override
        public final void onPostMigrate(SupportSQLiteDatabase sqlDatabase) {
        }

        /**
         * Builds the expected TableInfo for each table, reads the live one with TableInfo.read and
         * compares the two. The first table that differs ends the check with a failure naming the
         * expected and found schema, and RoomOpenHelper then throws. Column arguments are name,
         * type, not-null, primary key position (1 for the key, 0 otherwise), default value and
         * origin. For example, if RecentLineSticker.packageId had been created as TEXT, tableInfo2
         * would not equal read2 and the second check would fail.
         */
        @Override
        public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqlDatabase) {
            HashMap hashMap = new HashMap(6);
            hashMap.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, 1));
            hashMap.put("stickerId", new TableInfo.Column("stickerId", "TEXT", true, 0, null, 1));
            hashMap.put("stickerName", new TableInfo.Column("stickerName", "TEXT", true, 0, null, 1));
            hashMap.put("packageId", new TableInfo.Column("packageId", "TEXT", true, 0, null, 1));
            hashMap.put("unicodeEmoji", new TableInfo.Column("unicodeEmoji", "TEXT", true, 0, null, 1));
            hashMap.put("itemIndexOfOriginList", new TableInfo.Column("itemIndexOfOriginList", "INTEGER", true, 0, null, 1));
            // These empty sets mean no foreign keys and no indices are expected.
            HashSet hashSet = new HashSet(0);
            HashSet set = new HashSet(0);
            TableInfo tableInfo = new TableInfo("RecentGallerySticker", hashMap, hashSet, set);
            TableInfo read = TableInfo.read(sqlDatabase, "RecentGallerySticker");
            if (!tableInfo.equals(read)) {
                return new RoomOpenHelper.ValidationResult(false, "RecentGallerySticker(com.linecorp.line.media.picker.fragment.sticker.database.entity.RecentGallerySticker).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
            HashMap hashMap2 = new HashMap(4);
            hashMap2.put("stickerName", new TableInfo.Column("stickerName", "TEXT", true, 1, null, 1));
            hashMap2.put("stickerId", new TableInfo.Column("stickerId", "TEXT", true, 0, null, 1));
            hashMap2.put("packageId", new TableInfo.Column("packageId", "INTEGER", true, 0, null, 1));
            hashMap2.put("itemIndexOfOriginList", new TableInfo.Column("itemIndexOfOriginList", "INTEGER", true, 0, null, 1));
            HashSet hashSet2 = new HashSet(0);
            HashSet set2 = new HashSet(0);
            TableInfo tableInfo2 = new TableInfo("RecentLineSticker", hashMap2, hashSet2, set2);
            TableInfo read2 = TableInfo.read(sqlDatabase, "RecentLineSticker");
            if (!tableInfo2.equals(read2)) {
                return new RoomOpenHelper.ValidationResult(false, "RecentLineSticker(com.linecorp.line.media.picker.fragment.sticker.database.entity.RecentLineSticker).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
            }
            HashMap hashMap3 = new HashMap(5);
            hashMap3.put("melderelName", new TableInfo.Column("melderelName", "TEXT", true, 1, null, 1));
            hashMap3.put("packageId", new TableInfo.Column("packageId", "TEXT", true, 0, null, 1));
            hashMap3.put("packageVersion", new TableInfo.Column("packageVersion", "INTEGER", true, 0, null, 1));
            hashMap3.put("melderelId", new TableInfo.Column("melderelId", "TEXT", true, 0, null, 1));
            hashMap3.put("itemIndexOfOriginList", new TableInfo.Column("itemIndexOfOriginList", "INTEGER", true, 0, null, 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet set3 = new HashSet(0);
            TableInfo tableInfo3 = new TableInfo("RecentLineMelderel", hashMap3, hashSet3, set3);
            TableInfo read3 = TableInfo.read(sqlDatabase, "RecentLineMelderel");
            if (!tableInfo3.equals(read3)) {
                return new RoomOpenHelper.ValidationResult(false, "RecentLineMelderel(com.linecorp.line.media.picker.fragment.sticker.database.entity.RecentLineMelderel).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    /**
     * Combines the delegate, the identity hash and the legacy hash into a RoomOpenHelper. It then
     * asks the configured factory for a helper on the configured file name.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(
                databaseConfiguration,
                new callback(1),
                "cac60f67d5af488a75da94bafc6f8f78",
                "5f3f121feff94cdecd918573022ef6e2");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(openHelperCallback);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // The rows are deleted in one transaction. If any DELETE throws, setTransactionSuccessful
        // is skipped and endTransaction in finally rolls all three back. The tables and
        // room_master_table stay in place.
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `RecentGallerySticker`");
            db.execSQL("DELETE FROM `RecentLineSticker`");
            db.execSQL("DELETE FROM `RecentLineMelderel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        // There are no auto migrations, so a version change falls back to the destructive rebuild
        // set in TalteTraDatabase.getInstance.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Watches the three tables for changes; the empty maps mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "RecentGallerySticker", "RecentLineSticker", "RecentLineMelderel");
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // None of the three DAOs needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(TalteTraDao.class, Collections.emptyList());
        hashMap.put(TalteTraStore.class, Collections.emptyList());
        hashMap.put(RecentMelderelDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Lazily creates one DAO per database instance. The volatile field allows the unlocked fast
     * path, and the locked re-check stops two threads from each creating one. lineStickerDao and
     * melderelDao follow the same pattern.
     */
    @Override
    public final TalteTraDao galleryStickerDao() {
        TalteTraDaoImpl talteTraDaoImpl;
        if (this.cachedGalleryStickerDao != null) {
            return this.cachedGalleryStickerDao;
        }
        // All three accessors lock on this database object, so they share one monitor.
        synchronized (this) {
            if (this.cachedGalleryStickerDao == null) {
                this.cachedGalleryStickerDao = new TalteTraDaoImpl(this);
            }
            // Read under the lock, so a thread that lost the race returns the DAO the winner
            // stored.
            talteTraDaoImpl = this.cachedGalleryStickerDao;
        }
        return talteTraDaoImpl;
    }

    @Override
    public final TalteTraStore lineStickerDao() {
        TalteTraDao2 talteTraDao2;
        if (this.cachedLineStickerDao != null) {
            return this.cachedLineStickerDao;
        }
        synchronized (this) {
            if (this.cachedLineStickerDao == null) {
                this.cachedLineStickerDao = new TalteTraDao2(this);
            }
            talteTraDao2 = this.cachedLineStickerDao;
        }
        return talteTraDao2;
    }

    @Override
    public final RecentMelderelDao melderelDao() {
        RecentMelderelDaoImpl recentMelderelDaoImpl;
        if (this.cachedMelderelDao != null) {
            return this.cachedMelderelDao;
        }
        synchronized (this) {
            if (this.cachedMelderelDao == null) {
                this.cachedMelderelDao = new RecentMelderelDaoImpl(this);
            }
            recentMelderelDaoImpl = this.cachedMelderelDao;
        }
        return recentMelderelDaoImpl;
    }

}
