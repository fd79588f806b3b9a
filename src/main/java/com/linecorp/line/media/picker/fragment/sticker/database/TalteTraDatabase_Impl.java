package com.linecorp.line.media.picker.fragment.sticker.database;

import a5.f_2;
import a5.i_2;
import a5.s_2;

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

    public volatile TalteTraDaoImpl cachedGalleryStickerDao;
    public volatile TalteTraDao2 cachedLineStickerDao;
    public volatile RecentMelderelDaoImpl cachedMelderelDao;

    private final class callback extends s_2.a_2 {
        public callback(int version) {
            super(version);
        }

        @Override
        public final void a(g5.c_2 sqlDatabase) {
            // Column names, types, NOT NULL and primary keys here must match the expected
            // TableInfo built in g(), or validation reports a mismatch.
            sqlDatabase.C("CREATE TABLE IF NOT EXISTS `RecentGallerySticker` (`uniqueId` TEXT NOT NULL, `stickerId` TEXT NOT NULL, `stickerName` TEXT NOT NULL, `packageId` TEXT NOT NULL, `unicodeEmoji` TEXT NOT NULL, `itemIndexOfOriginList` INTEGER NOT NULL, PRIMARY KEY(`uniqueId`))");
            sqlDatabase.C("CREATE TABLE IF NOT EXISTS `RecentLineSticker` (`stickerName` TEXT NOT NULL, `stickerId` TEXT NOT NULL, `packageId` INTEGER NOT NULL, `itemIndexOfOriginList` INTEGER NOT NULL, PRIMARY KEY(`stickerName`))");
            sqlDatabase.C("CREATE TABLE IF NOT EXISTS `RecentLineMelderel` (`melderelName` TEXT NOT NULL, `packageId` TEXT NOT NULL, `packageVersion` INTEGER NOT NULL, `melderelId` TEXT NOT NULL, `itemIndexOfOriginList` INTEGER NOT NULL, PRIMARY KEY(`melderelName`))");
            sqlDatabase.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash string is the same identity hash passed to s_2 in e(); keep the two equal.
            sqlDatabase.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cac60f67d5af488a75da94bafc6f8f78')");
        }

        @Override
        public final void b(g5.c_2 sqlDatabase) {
            // Drops all three tables, so every recent entry is lost.
            sqlDatabase.C("DROP TABLE IF EXISTS `RecentGallerySticker`");
            sqlDatabase.C("DROP TABLE IF EXISTS `RecentLineSticker`");
            sqlDatabase.C("DROP TABLE IF EXISTS `RecentLineMelderel`");
            List callbacks = TalteTraDatabase_Impl.this.g;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    TalteTraDatabase_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void c(g5.c_2 sqlDatabase) {
            List callbacks = TalteTraDatabase_Impl.this.g;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    TalteTraDatabase_Impl.this.g.get(i).getClass();
                }
            }
        }

        @Override
        public final void d(g5.c_2 sqlDatabase) {
            // Field a is set before k and the registered callbacks run. Keep this order so they
            // run against an instance that already holds this database.
            TalteTraDatabase_Impl.this.a = sqlDatabase;
            TalteTraDatabase_Impl.this.k(sqlDatabase);
            List callbacks = TalteTraDatabase_Impl.this.g;
            if (callbacks != null) {
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    TalteTraDatabase_Impl.this.g.get(i).a(sqlDatabase);
                }
            }
        }

        @Override
        public final void f(g5.c_2 sqlDatabase) {
            c5.b_2.a(sqlDatabase);
        }

        @Override
        public final void e() {
        }

        @Override
        public final s_2.b_2 g(g5.c_2 sqlDatabase) {
            // Builds the expected schema of each table and compares it with the one read from the
            // database. The first table that differs returns false with both versions in the
            // message. The first constructor argument is 1 only on the column declared PRIMARY KEY
            // in a(). The foreign-key and index sets are empty because a() creates none.
            HashMap hashMap = new HashMap(6);
            hashMap.put("uniqueId", new c5.c_2.a_2(1, 1, "uniqueId", "TEXT", null, true));
            hashMap.put("stickerId", new c5.c_2.a_2(0, 1, "stickerId", "TEXT", null, true));
            hashMap.put("stickerName", new c5.c_2.a_2(0, 1, "stickerName", "TEXT", null, true));
            hashMap.put("packageId", new c5.c_2.a_2(0, 1, "packageId", "TEXT", null, true));
            hashMap.put("unicodeEmoji", new c5.c_2.a_2(0, 1, "unicodeEmoji", "TEXT", null, true));
            hashMap.put("itemIndexOfOriginList", new c5.c_2.a_2(0, 1, "itemIndexOfOriginList", "INTEGER", null, true));
            HashSet hashSet = new HashSet(0);
            HashSet set = new HashSet(0);
            c5.c_2 tableInfo = new c5.c_2("RecentGallerySticker", hashMap, hashSet, set);
            c5.c_2 read = c5.c_2.a(sqlDatabase, "RecentGallerySticker");
            if (!tableInfo.equals(read)) {
                return new s_2.b_2(false, "RecentGallerySticker(com.linecorp.line.media.picker.fragment.sticker.database.entity.RecentGallerySticker).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
            HashMap hashMap2 = new HashMap(4);
            hashMap2.put("stickerName", new c5.c_2.a_2(1, 1, "stickerName", "TEXT", null, true));
            hashMap2.put("stickerId", new c5.c_2.a_2(0, 1, "stickerId", "TEXT", null, true));
            // packageId is INTEGER in this table but TEXT in the other two, matching each CREATE
            // statement.
            hashMap2.put("packageId", new c5.c_2.a_2(0, 1, "packageId", "INTEGER", null, true));
            hashMap2.put("itemIndexOfOriginList", new c5.c_2.a_2(0, 1, "itemIndexOfOriginList", "INTEGER", null, true));
            HashSet hashSet2 = new HashSet(0);
            HashSet set2 = new HashSet(0);
            c5.c_2 tableInfo2 = new c5.c_2("RecentLineSticker", hashMap2, hashSet2, set2);
            c5.c_2 read2 = c5.c_2.a(sqlDatabase, "RecentLineSticker");
            if (!tableInfo2.equals(read2)) {
                return new s_2.b_2(false, "RecentLineSticker(com.linecorp.line.media.picker.fragment.sticker.database.entity.RecentLineSticker).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
            }
            HashMap hashMap3 = new HashMap(5);
            hashMap3.put("melderelName", new c5.c_2.a_2(1, 1, "melderelName", "TEXT", null, true));
            hashMap3.put("packageId", new c5.c_2.a_2(0, 1, "packageId", "TEXT", null, true));
            hashMap3.put("packageVersion", new c5.c_2.a_2(0, 1, "packageVersion", "INTEGER", null, true));
            hashMap3.put("melderelId", new c5.c_2.a_2(0, 1, "melderelId", "TEXT", null, true));
            hashMap3.put("itemIndexOfOriginList", new c5.c_2.a_2(0, 1, "itemIndexOfOriginList", "INTEGER", null, true));
            HashSet hashSet3 = new HashSet(0);
            HashSet set3 = new HashSet(0);
            c5.c_2 tableInfo3 = new c5.c_2("RecentLineMelderel", hashMap3, hashSet3, set3);
            c5.c_2 read3 = c5.c_2.a(sqlDatabase, "RecentLineMelderel");
            if (!tableInfo3.equals(read3)) {
                return new s_2.b_2(false, "RecentLineMelderel(com.linecorp.line.media.picker.fragment.sticker.database.entity.RecentLineMelderel).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
            }
            // Reached only when all three tables match.
            return new s_2.b_2(true, null);
        }
    }

    @Override
    public final f5.c_2 e(f_2 databaseConfiguration) {
        // Version 1 must match the value given to callback. The first hash must equal the one
        // inserted into room_master_table.
        s_2 openHelperCallback = new s_2(
                databaseConfiguration,
                new callback(1),
                "cac60f67d5af488a75da94bafc6f8f78",
                "5f3f121feff94cdecd918573022ef6e2");
        f5.c_2.b_2.a_2 builder = f5.c_2.b_2.b_3.a(databaseConfiguration.a);
        builder.b = databaseConfiguration.b;
        builder.c = openHelperCallback;
        return databaseConfiguration.c.a(builder.a());
    }

    @Override
    public final List f(LinkedHashMap linkedHashMap) {
        // Returns an empty list, so no b5.b_2 objects are supplied.
        return Arrays.asList(new b5.b_2[0]);
    }

    @Override
    public final i_2 d() {
        // Lists exactly the three tables created in a(); a table added there must be added here
        // too.
        return new i_2(this, new HashMap(0), new HashMap(0), "RecentGallerySticker", "RecentLineSticker", "RecentLineMelderel");
    }

    @Override
    public final Set<Class<? extends b5.a_2>> h() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        // Each DAO type maps to an empty list.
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
        synchronized (this) {
            if (this.cachedGalleryStickerDao == null) {
                this.cachedGalleryStickerDao = new TalteTraDaoImpl(this);
            }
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
